/*
 * Builds the goods dependency graph from a single GoodsActivityModule and uses it to fill in the
 * two goods activities. Builder collects the module, and build checks that the module is present
 * before calling the private constructor. The constructor wires every provider once in initialize.
 * The activity, String and Boolean providers are created first and are shared by both presenter
 * factories, and the options-price presenter also takes a MUnitSetResult.DataBean provider. Each
 * inject method then hands its activity to the matching members injector.
 */
package rs.dhb.manager.goods.component;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MAddGoodsActivityMembersInjector;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivityMembersInjector;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.module.ActivityFactory;
import rs.dhb.manager.goods.module.BooleanFactory;
import rs.dhb.manager.goods.module.DataBeanFactory;
import rs.dhb.manager.goods.module.GoodsActivityModule;
import rs.dhb.manager.goods.module.MAddGoodsPresenterFactory;
import rs.dhb.manager.goods.module.MOptionsPriceAddPresenterFactory;
import rs.dhb.manager.goods.module.StringFactory;
import rs.dhb.manager.goods.present.MAddGoodsPresenter;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

public final class DaggerGoodsComponent implements GoodsComponent {
  private Provider<Activity> activityProvider;
  private Provider<String> stringProvider;
  private Provider<Boolean> booleanProvider;
  private Provider<MAddGoodsPresenter> addGoodsPresenterProvider;
  private MembersInjector<MAddGoodsActivity> addGoodsActivityInjector;
  private Provider<MUnitSetResult.DataBean> unitSetDataProvider;
  private Provider<MOptionsPriceAddPresenter> optionsPricePresenterProvider;
  private MembersInjector<MOptionsPriceAddActivity> optionsPriceAddActivityInjector;

  private DaggerGoodsComponent(Builder builder) {
    // This assert only runs when the JVM has assertions enabled; build already passes itself as a
    // non-null builder holding a checked module.
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must be assigned before it is passed to a factory below, or
   * that factory would receive a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.activityProvider = ActivityFactory.create(builder.module);
    this.stringProvider = StringFactory.create(builder.module);
    this.booleanProvider = BooleanFactory.create(builder.module);
    this.addGoodsPresenterProvider =
        MAddGoodsPresenterFactory.create(
            builder.module, activityProvider, stringProvider, booleanProvider);
    this.addGoodsActivityInjector =
        MAddGoodsActivityMembersInjector.create(addGoodsPresenterProvider);
    // Only the options-price presenter uses this DataBean provider, so it can be created after the
    // add-goods injector.
    this.unitSetDataProvider = DataBeanFactory.create(builder.module);
    this.optionsPricePresenterProvider =
        MOptionsPriceAddPresenterFactory.create(
            builder.module,
            activityProvider,
            stringProvider,
            booleanProvider,
            unitSetDataProvider);
    this.optionsPriceAddActivityInjector =
        MOptionsPriceAddActivityMembersInjector.create(optionsPricePresenterProvider);
  }

  @Override
  public void inject(MAddGoodsActivity activity) {
    addGoodsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MOptionsPriceAddActivity activity) {
    optionsPriceAddActivityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GoodsActivityModule module;

    private Builder() {}

    public GoodsComponent build() {
      // Calling build without goodsModule fails fast with an IllegalStateException that names the
      // module class.
      if (module == null) {
        throw new IllegalStateException(
            GoodsActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsComponent(this);
    }

    public Builder goodsModule(GoodsActivityModule goodsModule) {
      // A null module is rejected here by checkNotNull, so the null check in build only triggers
      // when goodsModule was never called.
      this.module = Preconditions.checkNotNull(goodsModule);
      return this;
    }
  }
}
