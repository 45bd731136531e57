package com.calnedex.fuzhu.model;

/**
 * A pushed message: its text, and custom content whose type 1 asks for the seller card.
 */
public class JPMessage {
    private String content;
    private CustomContent customContent;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CustomContent getCustomContent() {
        return customContent;
    }

    public void setCustomContent(CustomContent customContent) {
        this.customContent = customContent;
    }

    public static class CustomContent {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
