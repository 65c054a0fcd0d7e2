/*
 * Describes one goods line for the offline cart: names, prices, unit names, order limits and
 * per-option entries, all in public mutable fields and mostly as strings. ContainModel builds a
 * separate goods object carrying one option. It copies only part of the source fields and marks
 * the copy as multi-option with its options shown.
 */
package rs.dhb.manager.placeod.model;

import com.rs.dhb.goods.model.MultiUnitsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MCartOfflineGoodsModel implements Serializable {
    public String goods_model;
    public String goods_picture;
    public String goods_name;
    public String goods_id;
    public String whole_price;
    public String selling_price;

    public String order_units;// 下单单位名称
    public String base_units;
    public String middle_units;
    public String container_units;
    public String goods_num;
    public String translation; //展示下单单位时，需要转语言的单位
    /**
     * middle_barcode and base_barcode start as empty strings rather than null, unlike the other
     * string fields.
     */
    public String middle_barcode = "";

    public boolean isMultiOptions;// 是否多规格商品
    public String min_order;
    public String max_order;
    public String conversion_number; // 中转基
    public String base2middle_unit_rate;
    public List<MultiUnitsBean> units_list;

    public List<MCartOfflineOptionsModel> optionsList;
    public String options;// 规格
    public String goods_count;

    public boolean hasMark;//当前商品记录是否已保存在数据库中
    public boolean isShowImg;// 是否已经显示商品图片
    public boolean isShowOptions;// 是否已经显示所有规格
    public boolean isGift ;
    public String is_double_sell;

    public String base_barcode = ""; //商品规格条码
    public static class ContainModel {
        private MCartOfflineGoodsModel mModel;

        /**
         * Returns null until setModel has been called.
         */
        public MCartOfflineGoodsModel getModel() {
            return mModel;
        }

        /**
         * Any earlier model is replaced by a fresh one. Fields not copied here, such as the
         * prices, goods_num, max_order and units_list, stay null or false in the copy. The option
         * list is a new list holding the given options object itself, so changes to that object
         * show through the copy as well.
         */
        public void setModel(MCartOfflineGoodsModel orderGoods, MCartOfflineOptionsModel options) {
            mModel = new MCartOfflineGoodsModel();
            mModel.goods_id = orderGoods.goods_id;

            mModel.base_barcode = orderGoods.base_barcode;
            mModel.conversion_number = orderGoods.conversion_number;
            mModel.goods_picture = orderGoods.goods_picture;
            mModel.goods_name = orderGoods.goods_name;

            mModel.isShowOptions = true;
            mModel.min_order = orderGoods.min_order;
            mModel.order_units = orderGoods.order_units;
            mModel.base_units = orderGoods.base_units;
            mModel.middle_units = orderGoods.middle_units;
            mModel.container_units = orderGoods.container_units;
            mModel.middle_units = orderGoods.middle_units;
            mModel.isMultiOptions = true;

            List<MCartOfflineOptionsModel> sts = new ArrayList<>();
            sts.add(options);
            mModel.optionsList = sts;
        }
    }


}
