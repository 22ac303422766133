package unnamed;

import android.content.Context;

/** XPopup's Builder (see unnamed.PopupBuilder) under this name: Builder and PopupBuilder are both that builder. */
public class PopupFactory {
    public static class Builder extends unnamed.PopupBuilder<Builder> {
        public Builder(Context context) {
            super(context);
        }
    }

    public static class PopupBuilder extends unnamed.PopupBuilder<PopupBuilder> {
        public PopupBuilder(Context context) {
            super(context);
        }
    }
}
