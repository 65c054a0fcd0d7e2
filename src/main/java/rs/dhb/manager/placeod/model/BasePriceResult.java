/*
 * Holds a paged result of BaseGoodsPrice records, with the same code, message and action_time
 * envelope and page fields as the client result. is_end, count, cpage and delete_str stay as raw
 * strings with no parsing here. Every field starts null until its setter is called.
 */
package rs.dhb.manager.placeod.model;

import data.dhb.db.BaseGoodsPrice;

import java.util.List;

/*
 * 同步基础价格类型 分页
 */
public class BasePriceResult {
    private String code;
    private String message;
    private String action_time;
    private BasePriceData data;
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getAction_time() {
        return action_time;
    }
    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }
    public BasePriceData getData() {
        return data;
    }
    public void setData(BasePriceData data) {
        this.data = data;
    }
    /**
     * Non-static inner class, so each instance needs an enclosing BasePriceResult to be created.
     */
    public class BasePriceData{
        private String delete_str;
        private String is_end;
        private String count;
        private String cpage;
        /**
         * Getter and setter pass this list through unchanged, so callers share the same list
         * object.
         */
        private List<BaseGoodsPrice> list;
        public String getDelete_str() {
            return delete_str;
        }
        public void setDelete_str(String delete_str) {
            this.delete_str = delete_str;
        }
        public String getIs_end() {
            return is_end;
        }
        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }
        public String getCount() {
            return count;
        }
        public void setCount(String count) {
            this.count = count;
        }
        public String getCpage() {
            return cpage;
        }
        public void setCpage(String cpage) {
            this.cpage = cpage;
        }
        public List<BaseGoodsPrice> getList() {
            return list;
        }
        public void setList(List<BaseGoodsPrice> list) {
            this.list = list;
        }
    }
}
