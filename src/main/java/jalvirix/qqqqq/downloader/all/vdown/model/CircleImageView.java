/*
 * A RelativeLayout sized square from its width in onMeasure. The three constructors only forward
 * to RelativeLayout, so the view can be built in code or inflated from XML with attributes and a
 * default style.
 */
package jalvirix.qqqqq.downloader.all.vdown.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CircleImageView extends RelativeLayout {
  public CircleImageView(Context context) { super(context); }
  
  public CircleImageView(Context context, AttributeSet attrs) { super(context, attrs); }
  
  public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
  
  // Uses the width spec for both dimensions so the view stays square.
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { super.onMeasure(widthMeasureSpec, widthMeasureSpec); }
}
