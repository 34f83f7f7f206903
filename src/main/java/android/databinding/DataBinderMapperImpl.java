/*
 * Turns a layout resource id and an inflated root view into the matching binding object, and turns
 * a root view's tag string back into a layout id. For a known id, getDataBinder checks that the
 * view's tag is exactly "layout/<name>_0" before building the binding, and throws if the tag is
 * missing or different. getLayoutId accepts the same nine tag strings that getDataBinder checks,
 * so a tag it resolves leads back to a layout that getDataBinder handles. convertBrIdToString
 * reads the one-entry name table held by InnerBrLookup.
 */
package android.databinding;

import android.view.View;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.databinding.ActivityClassDetailBinding;
import com.lannemex.myapplication.databinding.ActivityCourseDetailBinding;
import com.lannemex.myapplication.databinding.ActivityMineClassListBinding;
import com.lannemex.myapplication.databinding.ActivityMineCourseListBinding;
import com.lannemex.myapplication.databinding.LargeMoneyDialogFragmentLayoutBinding;
import com.lannemex.myapplication.databinding.MineClassListItemBinding;
import com.lannemex.myapplication.databinding.MineCourseListItemBinding;
import com.lannemex.myapplication.databinding.MoreBottomDialogLayoutBinding;
import com.lannemex.myapplication.databinding.RecommendedCoursesFragmentItemBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Each case below follows the same pattern: a null tag or a mismatched tag throws, and only the
   * exact expected string builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.mine_class_list_item with a view tagged
    // "layout/mine_class_list_item_0" yields a MineClassListItemBinding, while a tag ending "_1"
    // throws IllegalArgumentException.
    switch(layoutId) {
      case  R.layout.activity_class_detail: {
        final Object tag = view.getTag();
        // A missing tag is reported with a plain RuntimeException, separately from a wrong tag, so
        // the two failures have different messages.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The constant is the receiver of equals, so a tag that is not a String (an Integer, say)
        // simply fails the comparison and reaches the throw below, with no cast error.
        if ("layout/activity_class_detail_0".equals(tag)) {
          return new ActivityClassDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_class_detail is invalid. Received: " + tag);
      }
      case  R.layout.activity_course_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_course_detail_0".equals(tag)) {
          return new ActivityCourseDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
      }
      case  R.layout.activity_mine_class_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_mine_class_list_0".equals(tag)) {
          return new ActivityMineClassListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_class_list is invalid. Received: " + tag);
      }
      case  R.layout.activity_mine_course_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_mine_course_list_0".equals(tag)) {
          return new ActivityMineCourseListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_course_list is invalid. Received: " + tag);
      }
      case  R.layout.large_money_dialog_fragment_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/large_money_dialog_fragment_layout_0".equals(tag)) {
          return new LargeMoneyDialogFragmentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for large_money_dialog_fragment_layout is invalid. Received: " + tag);
      }
      case  R.layout.mine_class_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mine_class_list_item_0".equals(tag)) {
          return new MineClassListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mine_class_list_item is invalid. Received: " + tag);
      }
      case  R.layout.mine_course_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mine_course_list_item_0".equals(tag)) {
          return new MineCourseListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mine_course_list_item is invalid. Received: " + tag);
      }
      case  R.layout.more_bottom_dialog_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/more_bottom_dialog_layout_0".equals(tag)) {
          return new MoreBottomDialogLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for more_bottom_dialog_layout is invalid. Received: " + tag);
      }
      case  R.layout.recommended_courses_fragment_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/recommended_courses_fragment_item_0".equals(tag)) {
          return new RecommendedCoursesFragmentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recommended_courses_fragment_item is invalid. Received: " + tag);
      }
    }
    // An id not listed above returns null rather than throwing, so callers must null-check the
    // result.
    return null;
  }

  /**
   * The overload that takes several root views matches no layout and returns null for every id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so 0 means "no layout found".
    if (tag == null) {
      return 0;
    }
    // A String switch matches by equals, so the order of these cases does not affect the result.
    switch(tag) {
      case "layout/large_money_dialog_fragment_layout_0": {
        return R.layout.large_money_dialog_fragment_layout;
      }
      case "layout/mine_class_list_item_0": {
        return R.layout.mine_class_list_item;
      }
      case "layout/recommended_courses_fragment_item_0": {
        return R.layout.recommended_courses_fragment_item;
      }
      case "layout/activity_mine_course_list_0": {
        return R.layout.activity_mine_course_list;
      }
      case "layout/mine_course_list_item_0": {
        return R.layout.mine_course_list_item;
      }
      case "layout/activity_class_detail_0": {
        return R.layout.activity_class_detail;
      }
      case "layout/activity_mine_class_list_0": {
        return R.layout.activity_mine_class_list;
      }
      case "layout/activity_course_detail_0": {
        return R.layout.activity_course_detail;
      }
      case "layout/more_bottom_dialog_layout_0": {
        return R.layout.more_bottom_dialog_layout;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Stays null; it is returned only when the bounds check below fails.
    String tmpVal = null;
    // The bounds check keeps out-of-range ids from throwing: with the single entry, 0 gives
    // "_all", while -1 or 1 give null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return tmpVal;
  }

  /**
   * As a nested static class, the array is built only when sKeys is first read, on the first
   * in-range lookup.
   */
  private static class InnerBrLookup {
    /**
     * Array index equals the id, so position 0 matches BR._all.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }
}
