/*
 * Describes a tab view that can be given a badge, title, icon and background, along with three
 * value types that hold each tab's settings. Badge, Icon and Title each keep a reference to the
 * public builder that created them; build passes the builder itself rather than a copy. Because of
 * that, changing a builder's public fields after build also changes the built object. Icon and
 * Title read their values through static accessors on their builders, while Badge exposes only its
 * builder field.
 */
package com.talralio.apartmentsabc.views.verticalTab.widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("all")
public interface ITabView {
    /**
     * get tab view
     *
     * @return tabView
     */
    View getTabView();

    /**
     * The ITabView return type lets setter calls be chained.
     */
    ITabView setBadge(Badge badge);

    Badge getBadge();

    /**
     * set tab title
     *
     * @param title title create by {@link Title.TitleBuilder}
     */
    ITabView setTitle(Title title);

    /**
     * get tab title
     *
     * @return title
     */
    Title getTitle();

    /**
     * Takes an int that the caller supplies as a drawable resource id, as the parameter name
     * indicates.
     */
    ITabView setBackground(int drawableRes);

    /**
     * set tab icon
     *
     * @param icon icon of tab create by {@link Icon.IconBuilder }
     */
    ITabView setIcon(Icon icon);

    /**
     * get tab icon
     *
     * @return icon
     */
    Icon getIcon();

    /**
     * Holds badge settings; it has no getters, so callers read the fields of builder directly.
     */
    class Badge {

        /**
         * Shared with the builder that made this badge, not copied from it.
         */
        public BadgeBuilder builder;

        /**
         * Private, so a Badge can only come from BadgeBuilder.build.
         */
        private Badge(BadgeBuilder builder) {
            this.builder = builder;
        }

        /**
         * All fields are public and mutable, and each has a default, so a badge built without any
         * changes uses those values.
         */
        public static class BadgeBuilder {

            public int backgroundColor = 0xFFE84E40;
            public int textColor = Color.WHITE;
            public float xOffset = 0;
            public float textSize = 11;
            public boolean isDot = false;
            public float padding = 5;
            public int gravityOffset = 0;
            public int number = 0;
            /**
             * By default the badge sits at the top and end corner.
             */
            public int gravity = Gravity.TOP | Gravity.END;
            public int horizontalMargin = 1;
            public int verticalMargin = 1;
            public boolean showBorder;
            public boolean autoDismiss = true;
            public String text = null;
            public Drawable drawable = null;

            public BadgeBuilder() {

            }

            /**
             * Each call returns a new Badge, but every one of them shares this same builder.
             */
            public Badge build() {
                return new Badge(this);
            }
        }

    }

    class Icon {

        /**
         * Shared with the builder that made this icon; the getters below read it on every call.
         */
        public IconBuilder builder;

        /**
         * Private, so an Icon can only come from IconBuilder.build.
         */
        private Icon(IconBuilder builder) {
            this.builder = builder;
        }

        public static class IconBuilder {

            /**
             * icon width
             */
            public int width = ViewGroup.LayoutParams.MATCH_PARENT;
            /**
             * icon height
             */
            public int height = ViewGroup.LayoutParams.MATCH_PARENT;
            /**
             * icon alignment rules in container
             */
            public int gravity = Gravity.START;
            /**
             * icon padding
             */
            public int padding = 0;
            /**
             * top margin
             */
            public int marginTop = 0;
            /**
             * left margin
             */
            public int marginLeft = 0;

            public IconBuilder() {

            }

            public Icon build() {
                return new Icon(this);
            }

            /**
             * Static accessors that take the builder explicitly; the Icon getters below call them
             * with the stored builder.
             */
            public static int getGravity(IconBuilder builder) {
                return builder.gravity;
            }

            public static int getHeight(IconBuilder builder) {
                return builder.height;
            }

            public static int getWidth(IconBuilder builder) {
                return builder.width;
            }

            public static int getPadding(IconBuilder builder) {
                return builder.padding;
            }

            public static int getMarginTop(IconBuilder builder) {
                return builder.marginTop;
            }

            public static int getMarginLeft(IconBuilder builder) {
                return builder.marginLeft;
            }
        }


        /**
         * Delegates to the builder, so the result reflects any change made to the builder after
         * build.
         */
        public int getGravity() {
            return IconBuilder.getGravity(builder);
        }

        public int getHeight() {
            return IconBuilder.getHeight(builder);
        }

        public int getWidth() {
            return IconBuilder.getWidth(builder);
        }

        public int getPadding() {
            return IconBuilder.getPadding(builder);
        }

        public int getMarginTop() {
            return IconBuilder.getMarginTop(builder);
        }

        public int getMarginLeft() {
            return IconBuilder.getMarginLeft(builder);
        }
    }
    
    class Title {

        /**
         * Shared with the builder that made this title, not copied from it.
         */
        public TitleBuilder builder;

        /**
         * Private, so a Title can only come from TitleBuilder.build.
         */
        private Title(TitleBuilder builder) {
            this.builder = builder;
        }

        public static class TitleBuilder {

            /**
             * tab title unselected color
             */
            public int normalColor = 0xFF757575;
            /**
             * tab title select color
             */
            public int selectedColor = 0xFFFF4081;
            /**
             * tab title text size
             */
            public int textSize = 16;
            /**
             * tab title text content
             */
            public String text = "";
            /**
             * The only chaining setter on any of the builders; it stores the value as given, so
             * passing null makes getText return null.
             */
            public TitleBuilder setText(String text) {
                this.text = text;
                return this;
            }
            public TitleBuilder() {

            }
          
            /**
             * Each call returns a new Title that shares this builder.
             */
            public Title build() {
                return new Title(this);
            }

            public static int getSelectedColor(TitleBuilder builder) {
                return builder.selectedColor;
            }

            public static int getNormalColor(TitleBuilder builder) {
                return builder.normalColor;
            }

            public static String getText(TitleBuilder builder) {
                return builder.text;
            }

            public static int getTextSize(TitleBuilder builder) {
                return builder.textSize;
            }
        }

        public int getSelectedColor() {
            return TitleBuilder.getSelectedColor(builder);
        }

        public int getNormalColor() {
            return TitleBuilder.getNormalColor(builder);
        }

        /**
         * Returns the builder's current text, which is empty unless it was set.
         */
        public String getText() {
            return TitleBuilder.getText(builder);
        }

        public int getTextSize() {
            return TitleBuilder.getTextSize(builder);
        }
    }
}
