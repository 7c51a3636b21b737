package com.privevan.yc.core.http.entity;

import java.util.List;

/**
 * A dictionary of the server: its type and its label/value items.
 */
public class DictBean {
    private String dictType;
    private List<DictItemsBean> dictItems;

    public String getDictType() {
        return dictType;
    }

    public List<DictItemsBean> getDictItems() {
        return dictItems;
    }

    /**
     * check marks the item as picked in the filter popups.
     */
    public static class DictItemsBean {
        private String dictLabel;
        private String dictValue;
        private boolean check;

        public String getDictLabel() {
            return dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
