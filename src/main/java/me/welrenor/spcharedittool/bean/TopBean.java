/*
 * Holds a content string plus nested classes for top blocks. CreateBean pairs a type string with a
 * node that is converted on first read: a Map is written to JSON text with fastjson and parsed
 * into OpenBean for the types singleImage and fixedTopOpen, or into ButtonBean for any other type,
 * including null. OpenBean holds image entries (TopImageOpenBase), and ButtonBean holds rows
 * (NodeDTO) of button contents (ContentDTO). The type must be set before getNode is first called,
 * because the conversion happens once and then sticks.
 */
package me.welrenor.spcharedittool.bean;

import com.alibaba.fastjson.JSON;
import java.util.List;
import java.util.Map;

public class TopBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class CreateBean {
        private String type;
        /**
         * Declared as Object so that a raw Map can be stored here; getNode later replaces it with
         * a typed bean.
         */
        private Object node;

        /**
         * The node arrives as a JSON object; it becomes an OpenBean for the image and open-result
         * tops and a ButtonBean for any other type, the classes the page casts it to.
         */
        public Object getNode() {
            // A Map is converted and written back into node, so later calls skip this branch and
            // return the same bean. A node that is not a Map, such as null, a list or an already
            // converted bean, is returned unchanged.
            if (node instanceof Map) {
                // Round-trips the map through a JSON string to build the chosen class. For
                // example, type fixedTopOpen with node {node:[{image:...}]} gives an OpenBean
                // whose node list holds one TopImageOpenBase, while a null type or any other
                // string gives a ButtonBean.
                node = JSON.parseObject(JSON.toJSONString(node),
                        "singleImage".equals(type) || "fixedTopOpen".equals(type) ? OpenBean.class : ButtonBean.class);
            }
            return node;
        }

        /**
         * Setting a new node after getNode has run replaces the converted bean, and the next
         * getNode converts again if the new value is a Map. Changing only the type does not
         * re-convert a node that is already converted.
         */
        public void setNode(Object node) {
            this.node = node;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Target class for the two image types, singleImage and fixedTopOpen. Its node list holds
     * TopImageOpenBase entries.
     */
    public static class OpenBean {
        private List<TopImageOpenBase> node;

        public List<TopImageOpenBase> getNode() {
            return node;
        }

        public void setNode(List<TopImageOpenBase> node) {
            this.node = node;
        }
    }

    /**
     * One image entry: an image string and an e49x7 field of the package-level OpenMainBean type.
     * Both are null until set.
     */
    public static class TopImageOpenBase {
        private String image;
        private OpenMainBean e49x7;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public OpenMainBean getE49x7() {
            return e49x7;
        }

        public void setE49x7(OpenMainBean e49x7) {
            this.e49x7 = e49x7;
        }
    }

    /**
     * Target class for every type other than the two image ones. node holds rows, and each row
     * holds a list of ContentDTO buttons.
     */
    public static class ButtonBean {
        private List<NodeDTO> node;

        public List<NodeDTO> getNode() {
            return node;
        }

        public void setNode(List<NodeDTO> node) {
            this.node = node;
        }

        public static class NodeDTO {
            private List<ContentDTO> content;

            public List<ContentDTO> getContent() {
                return content;
            }

            public void setContent(List<ContentDTO> content) {
                this.content = content;
            }

            /**
             * One button: a title, a text colour, a solid backgroundColor, a gradient flag with an
             * up and down colour pair, and event and urlType strings. Which colour fields apply is
             * left to the reader.
             */
            public static class ContentDTO {
                private String title;
                private String color;
                /**
                 * Defaults to false when absent, so a button that lacks the flag reads gradient
                 * false even when gradient colours are set.
                 */
                private boolean gradient;
                private String gradientColorUp;
                private String gradientColorDown;
                private String backgroundColor;
                private String event;
                private String urlType;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public boolean isGradient() {
                    return gradient;
                }

                public void setGradient(boolean gradient) {
                    this.gradient = gradient;
                }

                public String getGradientColorUp() {
                    return gradientColorUp;
                }

                public void setGradientColorUp(String gradientColorUp) {
                    this.gradientColorUp = gradientColorUp;
                }

                public String getGradientColorDown() {
                    return gradientColorDown;
                }

                public void setGradientColorDown(String gradientColorDown) {
                    this.gradientColorDown = gradientColorDown;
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
}
