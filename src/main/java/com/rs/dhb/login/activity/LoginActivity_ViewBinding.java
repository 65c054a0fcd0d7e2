/*
 * Butter Knife view binding for LoginActivity. The constructor looks up each required view by id
 * in the given root view and assigns it to the matching activity field, and unbind sets those
 * fields back to null. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set when it runs. Calling unbind a second time throws,
 * because the first call clears target.
 */
package com.rs.dhb.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws an IllegalStateException naming the field when an id is
   * absent from the layout or the view has another type. Every id listed here must therefore
   * exist, with the stated type, in the layout bound to LoginActivity.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.ivShang = Utils.findRequiredViewAsType(source, R.id.iv_shang, "field 'ivShang'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.ivDhb = Utils.findRequiredViewAsType(source, R.id.iv_dhb, "field 'ivDhb'", ImageView.class);
    target.ivAccountClear = Utils.findRequiredViewAsType(source, R.id.iv_account_clear, "field 'ivAccountClear'", ImageView.class);
    target.ivPsdClear = Utils.findRequiredViewAsType(source, R.id.iv_psd_clear, "field 'ivPsdClear'", ImageView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'layInfo'", RelativeLayout.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.tvEnvinorment = Utils.findRequiredViewAsType(source, R.id.tv_envinorment, "field 'tvEnvinorment'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
      target.scContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scContainer'", ScrollView.class);
      target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.dyBtn = Utils.findRequiredViewAsType(source, R.id.tv_douyin, "field 'dyBtn'", TextView.class);
    target.yhxyBtn = Utils.findRequiredViewAsType(source, R.id.yhxy, "field 'yhxyBtn'", TextView.class);
    target.ystkBtn = Utils.findRequiredViewAsType(source, R.id.ystk, "field 'ystkBtn'", TextView.class);
    target.qxgzBtn = Utils.findRequiredViewAsType(source, R.id.qxgz, "field 'qxgzBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtPassword = null;
    target.ivShang = null;
    target.btnLogin = null;
    target.ivDhb = null;
    target.ivAccountClear = null;
    target.ivPsdClear = null;
    target.tvExperience = null;
    target.tvForgetPassword = null;
    target.tvRegist = null;
    target.layInfo = null;
    target.tipsV = null;
    target.tvEnvinorment = null;
    target.tvCompany = null;
    target.scContainer = null;
      target.llLogin = null;
    target.dyBtn = null;
      target.yhxyBtn = null;
      target.ystkBtn = null;
      target.qxgzBtn = null;
  }
}
