/*
 * Holds the order's attachments in data.list. Each EXtraFile pairs file_path with old_name, both
 * strings, and nothing here checks the path. All three levels are Serializable, so the list can be
 * passed in an Intent.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单附件列表。
 */
public class ExtraFileResult implements Serializable {
    private String code;
    private String message;
    private ExtraFileData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ExtraFileData getData() {
        return data;
    }

    public static class ExtraFileData implements Serializable {
        private List<EXtraFile> list;

        public List<EXtraFile> getList() {
            return list;
        }
    }

    public static class EXtraFile implements Serializable {
        private String file_path;
        private String old_name;

        public String getFile_path() {
            return file_path;
        }

        public String getOld_name() {
            return old_name;
        }
    }
}
