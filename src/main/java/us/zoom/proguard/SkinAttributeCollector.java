/*
 * Collects skinnable attributes while a view is being inflated and applies skin resources to them.
 * collectAttributes matches attribute names against a fixed list and turns each reference value
 * into a resource id. It then either applies the skin right away or queues it for
 * applyPendingAttributes. applySkin fetches the resource from SkinResourceManager and sets it on
 * the view in a way that depends on the attribute kind.
 */
package us.zoom.proguard;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;

/**
 * 皮肤属性收集器，用于收集View的皮肤属性并应用皮肤
 */
public class SkinAttributeCollector {

  /**
   * Names are compared exactly with the AttributeSet names, which carry no namespace prefix, so
   * "background" matches both android:background and app:background.
   */
  private static final List<String> SKIN_ATTRIBUTE_NAMES = new ArrayList<>();
  // 等待应用的皮肤属性
  private List<SkinAttribute> pendingAttributes = new ArrayList<>();

  // 支持换肤的属性名 包括背景色、src、文本颜色、drawableLeft等
  static {
    SKIN_ATTRIBUTE_NAMES.add("background");
    SKIN_ATTRIBUTE_NAMES.add("src");
    SKIN_ATTRIBUTE_NAMES.add("srcCompat");
    SKIN_ATTRIBUTE_NAMES.add("textColor");
    SKIN_ATTRIBUTE_NAMES.add("drawableLeft");
    SKIN_ATTRIBUTE_NAMES.add("drawableRight");
    SKIN_ATTRIBUTE_NAMES.add("drawableTop");
    SKIN_ATTRIBUTE_NAMES.add("drawableBottom");
    SKIN_ATTRIBUTE_NAMES.add("skinTypeface");
  }

  /**
   * isEnding chooses between applying each match now and queuing it for a later
   * applyPendingAttributes call.
   */
  public void collectAttributes(View view, AttributeSet attrs, boolean isEnding) {
    // 遍历所有属性,查找皮肤属性
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      String attrName = attrs.getAttributeName(i);
      ZMLog.i("SkinLayoutFactory", TextFormatter.concat("AttributeSet name =", attrName));
      if (SKIN_ATTRIBUTE_NAMES.contains(attrName)) {
        String attrValue = attrs.getAttributeValue(i);
        // 直接写死的颜色值不处理
        if (attrValue.startsWith("#")) {
          continue;
        }

        // 解析出来的资源ID
        int originalResId;

        // A value must be one prefix character followed by decimal digits, or parseInt throws. For
        // example, "?123" is read as attribute id 123 and resolved through the view's theme, while
        // "@456" gives resource id 456 directly.
        if (attrValue.startsWith("?")) {
          int attrId = Integer.parseInt(attrValue.substring(1));
          originalResId = ResourceUtils.resolveAttributes(view.getContext(), new int[]{attrId})[0];
        } else {
          // The first character is dropped whatever it is, and the rest is taken as the resource
          // id.
          originalResId = Integer.parseInt(attrValue.substring(1));
        }

        ZMLog.i("SkinLayoutFactory", ValueFormatter.concat("originalResId  =", originalResId));

        // 创建皮肤属性
        SkinAttribute skinAttr = new SkinAttribute(view, attrName, originalResId);

        // 判断是否需要立即应用换肤
        if (isEnding) {
          applySkin(skinAttr);
        } else {
          // Queued entries keep a reference to their view until applyPendingAttributes runs.
          pendingAttributes.add(skinAttr);// 添加到待定属性列表
        }
      }
    }
  }

  public void applyPendingAttributes() {
    // Entries are applied in the order they were collected.
    for (SkinAttribute skinAttribute : pendingAttributes) {
      applySkin(skinAttribute);
    }
  }

  public void applySkin(SkinAttribute skinAttr) {
    View view = skinAttr.view;
    String attrName = skinAttr.attributeName;
    int resId = skinAttr.resId;

    // An id of 0, for example from a theme attribute that resolved to nothing, leaves the view
    // unchanged.
    if (resId == 0) {
      return; // 无资源ID则无需换肤
    }

    switch (attrName) {
      case "background":
        // The manager returns either a color as an Integer or a Drawable, and each form is set the
        // way that matches it.
        Object background = SkinResourceManager.getInstance().getColorOrDrawable(resId);
        if (background instanceof Integer) {
          view.setBackgroundColor((Integer) background);
        } else {
          ViewCompat.setBackground(view, (Drawable) background);
        }
        break;

      case "src":
      case "srcCompat":
        Object src = SkinResourceManager.getInstance().getColorOrDrawable(resId);
        // For views that are not ImageViews, src is fetched but never applied.
        if (view instanceof ImageView) {
          ImageView imageView = (ImageView) view;
          if (src instanceof Integer) {
            imageView.setImageDrawable(new ColorDrawable(((Integer) src)));
          } else if (src instanceof Drawable) {
            imageView.setImageDrawable((Drawable) src);
          }
        }
        break;

      // The cast means textColor is applied only to TextView instances or their subclasses.
      case "textColor":
        ((TextView) view).setTextColor(SkinResourceManager.getInstance().getColorStateList(resId));
        break;

      case "drawableLeft":
        // Each drawable case sets its own side at intrinsic bounds and keeps the other three sides.
        Drawable drawableLeft = SkinResourceManager.getInstance().getDrawable(resId);
        setCompoundDrawable((TextView) view, 0, drawableLeft);
        break;

      case "drawableRight":
        Drawable drawableRight = SkinResourceManager.getInstance().getDrawable(resId);
        setCompoundDrawable((TextView) view, 2, drawableRight);
        break;

      case "drawableTop":
        Drawable drawableTop = SkinResourceManager.getInstance().getDrawable(resId);
        setCompoundDrawable((TextView) view, 1, drawableTop);
        break;

      case "drawableBottom":
        Drawable drawableBottom = SkinResourceManager.getInstance().getDrawable(resId);
        setCompoundDrawable((TextView) view, 3, drawableBottom);
        break;
    }

  }

  /**
   * Indexes follow getCompoundDrawables order: 0 is left, 1 top, 2 right, 3 bottom. For example,
   * drawableRight replaces slot 2 and writes all four slots back.
   */
  private static void setCompoundDrawable(TextView textView, int index, Drawable drawable) {
    Drawable[] drawables = textView.getCompoundDrawables();
    drawables[index] = drawable;
    textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
  }
}
