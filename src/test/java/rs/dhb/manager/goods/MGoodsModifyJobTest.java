package rs.dhb.manager.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.rs.push.R;
import com.zenvidex.dhbplugin.sm.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MGoodsDetailActivity;
import rs.dhb.manager.goods.activity.MGoodsModifyActivity;
import rs.dhb.manager.goods.activity.MOptionsModifyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manager goods, modify pages: the step prices of the details page and one option's prices
 * on the options page are stored, and are what the buyers' price sheet then holds; a picture added
 * on the pictures page is uploaded and kept with the others. The pages are reached as a user does:
 * the 商品 tab's row, the goods detail's 修改, a picture of the edit screen, then the details page's
 * rows and picture button.
 */
@RunWith(RobolectricTestRunner.class)
public class MGoodsModifyJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private MGoodsDetailActivity detail;
	private MAddGoodsActivity edit;

	/** The 商品 tab's row, the goods detail's 修改, then a picture of the edit screen: the goods' details page. */
	private MGoodsModifyActivity openModify(String name) {
		detail = GoodsTab.detail(GoodsTab.open(host).get(), name);
		edit = GoodsTab.edit(detail, name);
		return GoodsTab.details(edit, name);
	}

	/** The row of a price list as its list shows it. */
	private static View row(View page, int position) {
		return ((ListView) page.findViewById(R.id.options_lv)).getChildAt(position);
	}

	/** The buyer's price sheet of a goods (DingHuo goodsMultiOptions), as the buyer side asks for it. */
	private JsonObject buyerSheet(String goodsId) throws Exception {
		JsonObject buyer = host.server.store.find("accounts", "accounts_name", "13700000001");
		HttpURLConnection h = (HttpURLConnection) new URL(host.server.url()).openConnection();
		h.setDoOutput(true);
		String val = "{\"skey\":\"" + host.server.store.issueKey(buyer) + "\",\"goods_id\":\"" + goodsId + "\"}";
		h.getOutputStream().write(("c=DingHuo&a=goodsMultiOptions&val=" + URLEncoder.encode(val, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = h.getInputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject().getAsJsonObject("data");
	}

	@Test
	public void stepPricesChangedOnTheDetailsPageAreWhatBuyersPay() throws Exception {
		MGoodsModifyActivity a = openModify("纯净水 550ml");
		View page = a.findViewById(R.id.modify_container);
		((EditText) row(page, 1).findViewById(R.id.min_price)).setText("26");
		View third = row(page, 2);
		((EditText) third.findViewById(R.id.min_num)).setText("50");
		((EditText) third.findViewById(R.id.min_price)).setText("25");
		a.findViewById(R.id.btn_ok).performClick();
		TestHost.waitFor(a::isFinishing);

		JsonArray steps = host.server.store.find("goods", "goods_id", "101").getAsJsonArray("number_price");
		assertEquals(3, steps.size());
		assertEquals("10", steps.get(1).getAsJsonObject().get("start").getAsString());
		assertEquals("49", steps.get(1).getAsJsonObject().get("end").getAsString());
		assertEquals("26", steps.get(1).getAsJsonObject().get("price").getAsString());
		assertEquals("50", steps.get(2).getAsJsonObject().get("start").getAsString());
		JsonArray buyerSteps = buyerSheet("101").getAsJsonObject("goods_order").getAsJsonArray("number_price");
		assertEquals("25", buyerSteps.get(2).getAsJsonObject().get("price").getAsString());
	}

	@Test
	public void anOptionsPricesAreSavedFromItsPage() throws Exception {
		MGoodsModifyActivity a = openModify("薯片");
		View page = tomatoOptionPage(a);
		assertEquals("6.50", TestHost.text(page, R.id.od_price_d));
		((EditText) page.findViewById(R.id.od_price_d)).setText("");
		page.findViewById(R.id.btn_ok).performClick();             // an option needs its order price
		assertEquals(a.getString(R.string.dinghuojia_ge3), ShadowToast.getTextOfLatestToast());

		((EditText) page.findViewById(R.id.od_price_d)).setText("7");
		((EditText) page.findViewById(R.id.code_d)).setText("6900000001032");
		((EditText) row(page, 0).findViewById(R.id.min_price)).setText("6");   // the first client type's price
		page.findViewById(R.id.btn_ok).performClick();
		TestHost.waitFor(() -> a.getString(R.string.xiugaichenggong_cgx).equals(ShadowToast.getTextOfLatestToast()));
		TestHost.waitFor(() -> options(a) == null);                // back on the details page

		JsonObject option = host.server.store.find("goods", "goods_id", "103").getAsJsonArray("option_list").get(1).getAsJsonObject();
		assertEquals("7", option.get("whole_price").getAsString());
		assertEquals("6900000001032", option.get("options_barcode").getAsString());
		assertEquals("6", option.getAsJsonObject("type_price").getAsJsonObject("1").get("value").getAsString());
		JsonObject sheet = buyerSheet("103").getAsJsonObject("second_option").getAsJsonArray("2").get(0).getAsJsonObject();
		assertEquals("1032", sheet.get("price_id").getAsString());
		assertEquals("6", sheet.get("whole_price").getAsString());   // the sheet of 13700000001, a 批发客户: its type's price

		GoodsTab.back(a, edit);                                      // the detail again, 番茄味 chosen
		MGoodsDetailActivity again = GoodsTab.detailAgain(edit, detail, "薯片");
		ViewGroup options = (ViewGroup) again.findViewById(R.id.gds_detail_a_sx1_cv);
		options.getChildAt(1).findViewById(R.id.detail_options_tv).performClick();
		assertEquals("7.00", TestHost.text(again, R.id.gds_dtl_a_price));
	}

	/** 自动计算 prices the client types (100% each here) from the order price as edited, not as loaded (6.50). */
	@Test
	public void theSetAllButtonPricesTheClientTypesFromTheEditedOrderPrice() {
		MGoodsModifyActivity a = openModify("薯片");
		View page = tomatoOptionPage(a);
		((EditText) page.findViewById(R.id.od_price_d)).setText("10");
		page.findViewById(R.id.price_d).performClick();
		TestHost.idle();
		assertEquals("10.0", TestHost.text(row(page, 0), R.id.min_price));
	}

	/** A scanned code with no text after its format ("QR_CODE:") leaves the option's barcode empty, the page open. */
	@Test
	public void aScannedCodeWithNoTextEmptiesTheOptionsBarcode() {
		MGoodsModifyActivity a = openModify("薯片");
		View page = tomatoOptionPage(a);
		page.findViewById(R.id.code_sch_scan).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
		scan.handleDecode(new Result("", null, null, BarcodeFormat.QR_CODE), null);
		shadowOf(a).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
		assertEquals("", TestHost.text(page, R.id.code_d));
		assertTrue(page.findViewById(R.id.btn_ok).isShown());
	}

	@Test
	public void aPictureAddedOnThePicturesPageIsUploadedAndKept() throws Exception {
		MGoodsModifyActivity a = openModify("纯净水 550ml");
		ScrollView details = (ScrollView) a.getSupportFragmentManager().findFragmentById(R.id.modify_container).getView();
		details.scrollTo(0, details.getChildAt(0).getHeight());      // 修改图片 at the end of the details page's scroll
		assertTrue(TestHost.wholeOnScreen(a.findViewById(R.id.modify_btn)));
		a.findViewById(R.id.modify_btn).performClick();
		TestHost.idle();
		View page = a.getSupportFragmentManager().findFragmentById(R.id.modify_container).getView();   // the pictures page, over the details
		RecyclerView list = (RecyclerView) page.findViewById(R.id.rv);
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

		a.findViewById(R.id.home_right).performClick();              // add: from the gallery, then cropped
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_choise_btn_tk).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(a).getNextStartedActivity();
		try (FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/DHBCutPicture/dhb_photo.jpg")) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertEquals(2, list.getAdapter().getItemCount());

		assertEquals(a.getString(R.string.mgoods_save), TestHost.text(page, R.id.btn_ok));
		page.findViewById(R.id.btn_ok).performClick();
		TestHost.waitFor(() -> a.getString(R.string.xiugaitu_xth).equals(ShadowToast.getTextOfLatestToast()));
		JsonObject g = host.server.store.find("goods", "goods_id", "101");
		JsonArray pics = g.getAsJsonArray("pictures");
		assertEquals(2, pics.size());
		assertEquals("http://127.0.0.1/pic/goods_101.jpg", pics.get(0).getAsJsonObject().get("file_url").getAsString());
		assertTrue(pics.get(1).getAsJsonObject().get("file_url").getAsString().startsWith("http://127.0.0.1/upload/"));
		assertEquals(2, g.getAsJsonArray("resource").size());   // what the buyers' goods detail shows
		assertEquals(a.getString(R.string.mgoods_modify_title), TestHost.text(a, R.id.home_title));   // back on the details page
	}

	/** 薯片's 番茄味 option page, opened from the edit's option row. */
	private static View tomatoOptionPage(MGoodsModifyActivity a) {
		row(a.findViewById(R.id.modify_container), 1).findViewById(R.id.op_set).performClick();
		TestHost.waitFor(() -> options(a) != null && options(a).getView() != null
				&& TestHost.text(options(a).getView(), R.id.cat_d).equals("番茄味"));
		return options(a).getView();
	}

	private static MOptionsModifyFragment options(MGoodsModifyActivity a) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (f instanceof MOptionsModifyFragment) return (MOptionsModifyFragment) f;
		return null;
	}

	/** An option without a price id, whose order price row the page hides, is saved with that price empty: its client type's price is stored. */
	@Test
	public void anOptionWithoutAPriceIdIsSavedWithoutItsHiddenOrderPrice() {
		JsonObject tomato = host.server.store.find("goods", "goods_id", "103").getAsJsonArray("option_list").get(1).getAsJsonObject();
		tomato.addProperty("price_id", "");
		tomato.addProperty("whole_price", "");
		MGoodsModifyActivity a = openModify("薯片");
		View page = tomatoOptionPage(a);
		((EditText) row(page, 0).findViewById(R.id.min_price)).setText("6");   // the first client type's price
		page.findViewById(R.id.btn_ok).performClick();
		TestHost.waitFor(() -> a.getString(R.string.xiugaichenggong_cgx).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("6", tomato.getAsJsonObject("type_price").getAsJsonObject("1").get("value").getAsString());
	}
}
