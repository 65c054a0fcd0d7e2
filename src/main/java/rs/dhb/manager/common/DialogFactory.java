/*
 * Builds DHBDialog instances through DHBDialog.Builder, with each factory setting text, listener,
 * button style and the upward animation. Several factories pick the button style from the running
 * app's package name, one value for a single listed package and another for all others. The
 * simpler factories delegate to createTextDialog or createLayoutDialog, passing nulls for the
 * parts they leave out. createDialogFromBean turns a ManagerSystemInfoResult dialog bean into a
 * dialog.
 */
package rs.dhb.manager.common;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;

import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.view.DHBDialog;

/***
 * Constructing various types of {@link DHBDialog}
 */

public class DialogFactory {

  /**
   * Type strings matched against the bean's dialog type and its button types.
   */
  private static final String TELEPHONE_TYPE = "telephone";
  private static final String INDEX_TYPE = "index";
  private static final String EXPIRE_TYPE = "expire";

  public static DHBDialog createDialogFromBean(
      ManagerSystemInfoResult.DialogBean bean, Context context) {
    DHBDialog dhbDialog = null;
    // Only the expire type produces a dialog; a null bean, a null type or any other type returns
    // null.
    if (bean != null && bean.getDialog_type() != null) {
      switch (bean.getDialog_type()) {
        case EXPIRE_TYPE:
          dhbDialog = createExpireDialog(bean, context);
          break;
      }
    }
    return dhbDialog;
  }

  private static DHBDialog createExpireDialog(ManagerSystemInfoResult.DialogBean bean, Context context) {

    String positiveName = null;
    String negativeName = null;
    String telephoneStr = null;
    // If several buttons share a type, the last one wins; types other than index and telephone are
    // ignored, leaving their texts null.
    for (int i = 0; i < bean.getButton().size(); i++) {
      switch (bean.getButton().get(i).getType()) {
        case INDEX_TYPE:
          positiveName = bean.getButton().get(i).getName();
          break;

        case TELEPHONE_TYPE:
          telephoneStr = bean.getButton().get(i).getValue();
          negativeName = bean.getButton().get(i).getName();
          break;

      }
    }

    String msg = bean.getMessage().getContent();
    String params = bean.getMessage().getParams();
    // The params substring is colored only when found past the first character: for content
    // "Expires in 3 days" and params "3", indexOf gives 11 and the span covers 11 to 12; a match
    // at index 0 or no match (-1) leaves the text plain.
    int startIndex = msg.indexOf(params);
    SpannableString spannableString = new SpannableString(msg);
    if (startIndex > 0){
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7652")),startIndex, startIndex + params.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // The index button's name goes to the cancel text, while the telephone button's name and value
    // go to the confirm text and the confirm tag.
    DHBDialog dialog = new DHBDialog.Builder()
            .setTitle(bean.getMessage().getTitle())
            .setContentSpannable(spannableString)
            .setCancelText(positiveName)
            .setConfirmTag(telephoneStr)
            .setConfirmText(negativeName)
            .create(context);
    return dialog;
  }

  public static DHBDialog createTextDialog(
      Context context,
      DHBDialog.DialogClickListener listener,
      String message,
      String positiveText,
      String negativeText) {

    // Button style 100 for the one listed package and 200 otherwise; createLayoutDialog uses the
    // same pair.
    int flag = "com.rs.jiwu3c.com".equals(AppHelper.getPackageName(context)) ? 100 : 200;
    DHBDialog dialog =
        new DHBDialog.Builder()
            .setContentText(message)
            .setConfirmText(positiveText)
            .setCancelText(negativeText)
            .setButtonStyle(flag)
            .setAnimationStyle(R.style.dialog_up_anim)
            .setListener(listener)
            .create(context);
    return dialog;
  }

  public static DHBDialog createSimpleDialog(
      Context context, DHBDialog.DialogClickListener listener, String message) {
    return createTextDialog(context, listener, message, null, null);
  }

  public static DHBDialog createViewDialog(
      Context context, DHBDialog.DialogClickListener listener, String title, ViewGroup layout) {
    // Uses style 100 whatever the package is, with null button texts.
    return new DHBDialog.Builder()
        .setTitle(title)
        .setCustomView(layout)
        .setConfirmText(null)
        .setCancelText(null)
        .setButtonStyle(100)
        .setAnimationStyle(R.style.dialog_up_anim)
        .setListener(listener)
        .create(context);
  }

  public static DHBDialog createMessageDialog(Context context, String message) {
    return createSimpleDialog(context, null, message);
  }

  public static DHBDialog createPromptDialog(
          Context context, DHBDialog.DialogClickListener listener, String message) {
    // Style pair 101/201 instead of 100/200, and the only button text comes from a string
    // resource.
    int flag = "com.rs.jiwu3c.com".equals(AppHelper.getPackageName(context)) ? 101 : 201;
    DHBDialog dialog =
            new DHBDialog.Builder()
                    .setContentText(message)
                    .setButtonStyle(flag)
                    .setAnimationStyle(R.style.dialog_up_anim)
                    .setConfirmText(AppHelper.appContext.getString(R.string.wozhidaole_awj))
                    .setListener(listener)
                    .create(context);
    return dialog;
  }

  public static DHBDialog createSpannedDialog(
      Context context, DHBDialog.DialogClickListener listener, Spanned message) {
    return new DHBDialog.Builder()
            .setContentSpanned(message)
            .setButtonStyle(100)
            .setAnimationStyle(R.style.dialog_up_anim)
            .setListener(listener)
            .create(context);
  }

  /**
   * create a dialog with a custom layout, optionally with text and two buttons
   *
   * @param positiveText text of positive button
   * @param negativeText text of negative button
   * @param layout layout resource of the dialog
   * @return A DHBDialog object
   */
  public static DHBDialog createLayoutDialog(
      Context context,
      DHBDialog.DialogClickListener listener,
      String positiveText,
      String negativeText,
      String message,
      @LayoutRes  int layout) {
    // Here message goes to the title, not the content text.
    int flag = "com.rs.jiwu3c.com".equals(AppHelper.getPackageName(context)) ? 100 : 200;
    DHBDialog dialog =
        new DHBDialog.Builder()
            .setConfirmText(positiveText)
            .setCancelText(negativeText)
            .setButtonStyle(flag)
            .setTitle(message)
            .setAnimationStyle(R.style.dialog_up_anim)
            .setListener(listener)
            .setCustomLayout(layout)
            .create(context);
    return dialog;
  }

  public static DHBDialog createAcknowledgeDialog(
      Context context, String positiveText, String message, DHBDialog.DialogClickListener listener) {
    // positiveText is used as the title while the confirm button always shows a fixed text; the
    // style pair is 102/202.
    int flag = "com.rs.jiwu3c.com".equals(AppHelper.getPackageName(context)) ? 102 : 202;
    DHBDialog dialog =
        new DHBDialog.Builder()
            .setConfirmText("知道了")
            .setButtonStyle(flag)
            .setTitle(positiveText)
            .setAnimationStyle(R.style.dialog_up_anim)
            .setListener(listener)
            .setContentText(message)
            .setContentGravity(3)
            .create(context);
    return dialog;
  }

  public static DHBDialog createLayoutOnlyDialog(
      Context context, DHBDialog.DialogClickListener listener, @LayoutRes
      int layout) {
    // Only the layout and listener are set; all texts are null.
    return createLayoutDialog(context, listener, null, null, null, layout);
  }

  public static DHBDialog createLayoutMessageDialog(
      Context context, DHBDialog.DialogClickListener listener, String title, @LayoutRes
      int layout) {
    // title reaches createLayoutDialog as its message, which in turn sets it as the title.
    return createLayoutDialog(context, listener, null, null, title, layout);
  }
}
