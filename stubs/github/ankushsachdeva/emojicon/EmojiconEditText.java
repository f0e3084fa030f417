// Stand-in for the emojicon library's EmojiconEditText: a plain EditText; emoji in the text are
// drawn by the system font.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {

	public EmojiconEditText(Context context) {
		super(context);
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Size in pixels for emoji; the system font draws them, so it has no use here. */
	public void setEmojiconSize(int pixels) {
	}
}
