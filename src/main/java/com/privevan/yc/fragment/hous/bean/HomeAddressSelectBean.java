/*
 * Models a four-level region tree in which every level has a display name (extName), a children
 * list and a check flag, and only the deepest TreeBean adds an id (extId). Check flags start
 * false. Nothing here keeps a single entry checked per level, so code that checks one entry must
 * clear its siblings itself.
 */
package com.privevan.yc.fragment.hous.bean;

import java.util.List;

/**
 * The region tree (/v1/region/options): province, city, area and street. check marks the picked
 * entry of each level.
 */
public class HomeAddressSelectBean {
    private String extName;
    /**
     * Stays null unless filled in, so check it before iterating.
     */
    private List<CityBean> children;
    private boolean check;

    public String getExtName() {
        return extName;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public static class CityBean {
        private String extName;
        private List<AreaBean> children;
        private boolean check;

        public String getExtName() {
            return extName;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * AreaBean is the only level with setters for name and children, and TreeBean has one for
         * its name, so code can build or rename entries at those two levels.
         */
        public static class AreaBean {
            private String extName;
            private List<TreeBean> children;
            private boolean check;

            public String getExtName() {
                return extName;
            }

            public void setExtName(String extName) {
                this.extName = extName;
            }

            public List<TreeBean> getChildren() {
                return children;
            }

            public void setChildren(List<TreeBean> children) {
                this.children = children;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public static class TreeBean {
                /**
                 * The only identifier in the tree; the upper levels carry just a name.
                 */
                private String extId;
                private String extName;
                private boolean check;

                public String getExtId() {
                    return extId;
                }

                public String getExtName() {
                    return extName;
                }

                public void setExtName(String extName) {
                    this.extName = extName;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
