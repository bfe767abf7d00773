/*
 * Holds a content string and, as nested types, a Bean made of one button plus a list of
 * RichTxtBean nodes. The button carries a title, background colour, event and URL type.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class BottomBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A static nested class, independent of any BottomBean instance. BottomBean itself has no
     * field of this type.
     */
    public static class Bean {
        private ButtonDTO button;
        /**
         * Null until set. When set, it keeps the RichTxtBean entries in the order given.
         */
        private List<RichTxtBean> node;

        public ButtonDTO getButton() {
            return button;
        }

        public void setButton(ButtonDTO button) {
            this.button = button;
        }

        public List<RichTxtBean> getNode() {
            return node;
        }

        public void setNode(List<RichTxtBean> node) {
            this.node = node;
        }

        /**
         * All four fields are strings kept as given, and nothing here checks the colour or the
         * event values.
         */
        public static class ButtonDTO {
            private String title;
            private String backgroundColor;
            private String event;
            private String urlType;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public String getUrlType() {
                return urlType;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
            }
        }
    }
}
