/*
 * Fills the presenter field of an MAddGoodsActivity from a Dagger Provider, either through an
 * injector built by create or through the static injectPresenter helper. Each injection asks the
 * provider for a presenter, so the provider alone decides whether activities share one instance.
 */
package rs.dhb.manager.goods.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.goods.present.MAddGoodsPresenter;

public final class MAddGoodsActivityMembersInjector implements MembersInjector<MAddGoodsActivity> {
  private final Provider<MAddGoodsPresenter> presenterProvider;

  public MAddGoodsActivityMembersInjector(Provider<MAddGoodsPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MAddGoodsActivity> create(Provider<MAddGoodsPresenter> presenterProvider) {  
      return new MAddGoodsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MAddGoodsActivity instance) {  
    // A null activity is rejected before the provider is asked, so no presenter is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check the activity for null before assigning.
   */
  public static void injectPresenter(MAddGoodsActivity instance, Provider<MAddGoodsPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
