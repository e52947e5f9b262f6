package app.richtext;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageTagsTest {
	@Test
	public void everyImageTagOfARichTextIsWrappedOnceEvenWhenRepeated() {
		assertEquals("a<img-wrap><img src=1></img-wrap>b<img-wrap><img src=1></img-wrap><img-wrap><IMG src=2/></img-wrap>",
				ImageTags.wrapImages("a<img src=1>b<img src=1><IMG src=2/>"));
	}

	@Test
	public void aMarkedSpanIsReplacedFromTheMarkToTheEndOnANewLine() {
		SpannableStringBuilder text = new SpannableStringBuilder("intro");
		ImageTags.onImageTagOpen(text, null);
		ImageTags.setMarkSpan(text, "marker");
		text.append("item");
		StyleSpan bold = new StyleSpan(1);
		ImageTags.replaceSpan(text, String.class, bold);
		assertEquals("intro\nitem", text.toString());
		assertEquals(6, text.getSpanStart(bold));
		assertEquals(10, text.getSpanEnd(bold));
		ImageTags.ensureTrailingNewline(text);
		ImageTags.ensureTrailingNewline(text);
		assertEquals("intro\nitem\n", text.toString());
	}
}
