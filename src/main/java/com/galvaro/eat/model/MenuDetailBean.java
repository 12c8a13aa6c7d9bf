/*
 * Gson fills these private fields by matching JSON keys to field names, so renaming a field, imtro
 * included, leaves it null after parsing; there are no setters because only parsing writes them.
 * MenuBean reuses the shape, and MenuFragment reads result.data and each item's id.
 */
package com.galvaro.eat.model;

import java.util.List;

/**
 * Answer of the cook API: result.data holds the recipes.
 */
public class MenuDetailBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null when the answer has no data key; Gson leaves missing fields at their defaults.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * A string here, passed on as the detail screen's extra.
             */
            private String id;
            private String title;
            private String tags;
            private String imtro;
            private String ingredients;
            private String burden;
            private List<String> albums;
            /**
             * Each StepsBean carries an img and a step string, filled the same way.
             */
            private List<StepsBean> steps;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTags() {
                return tags;
            }

            public String getImtro() {
                return imtro;
            }

            public String getIngredients() {
                return ingredients;
            }

            public String getBurden() {
                return burden;
            }

            public List<String> getAlbums() {
                return albums;
            }

            public List<StepsBean> getSteps() {
                return steps;
            }

            public static class StepsBean {
                private String img;
                private String step;

                public String getImg() {
                    return img;
                }

                public String getStep() {
                    return step;
                }
            }
        }
    }
}
