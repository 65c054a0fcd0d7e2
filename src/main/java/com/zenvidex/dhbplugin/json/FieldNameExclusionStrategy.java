/*
 * A Gson exclusion strategy that skips any field, in any class, whose name exactly matches one of
 * the given names; a null array skips nothing, and no class is skipped.
 */
package com.zenvidex.dhbplugin.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

class FieldNameExclusionStrategy implements ExclusionStrategy
{
	private String[] excludedFieldNames;

	public FieldNameExclusionStrategy(String[] excludedFieldNames)
	{
		this.excludedFieldNames = excludedFieldNames;
	}

	@Override
	public boolean shouldSkipClass(Class<?> name)
	{
		return false;
	}

	@Override
	public boolean shouldSkipField(FieldAttributes name)
	{
		if (this.excludedFieldNames != null)
		{
			for (String exc : this.excludedFieldNames)
			{
				if (name.getName().equals(exc))
				{
					return true;
				}
			}
		}

		return false;
	}

}
