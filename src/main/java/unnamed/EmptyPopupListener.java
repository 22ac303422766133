package unnamed;

import com.lxj.xpopup.interfaces.SimpleCallback;

/** XPopup's SimpleCallback under the name the app uses: override only the popup events needed. */
public class EmptyPopupListener extends SimpleCallback {
}
