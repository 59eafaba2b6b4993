/*
 * Maps Android layout resource ids to data binding classes, and tag strings back to layout ids.
 * getDataBinder takes a layout id and an inflated root view, checks that the view's tag is exactly
 * the string tied to that layout, and builds the matching binding. getLayoutId goes the other way:
 * it turns such a tag string into the layout id, or 0 when no layout claims it.
 * convertBrIdToString resolves a numeric binding field id through a small static name table. The
 * class holds no state, so each result depends only on the arguments and the view's tag.
 */
package android.databinding;

import android.view.View;

/**
 * Overrides the three lookups of DataBinderMapper and has no fields. The two switch statements
 * below must agree: each layout id handled in getDataBinder expects a tag that getLayoutId maps
 * back to that same id.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Needs no setup, because every lookup reads only static constants and its own arguments.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Chooses the binding class from layoutId, then checks the root view's tag before building
   * anything. A wrong tag throws instead of returning a binding for the wrong layout. The returned
   * binding is a new instance on every call, built from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Stays null when layoutId matches no case, so an unknown layout id yields null rather than an
    // exception.
    ViewDataBinding result = null;
    // The case labels are R.layout constants, which Java accepts only because they are
    // compile-time constant ints. Each case has its own braces, so each can declare its own local
    // named tag.
    switch(layoutId) {
      case com.example.iplayabc.bookstore.R.layout.a_base: {
        // The tag is read once and checked in two steps: first for null, then for an exact string
        // match. The null test must come first so that a missing tag gets its own error.
        final Object tag = view.getTag();
        if(tag == null) {
          // A view with no tag fails here with a plain RuntimeException. This is a different
          // exception type from the IllegalArgumentException raised for a tag that is present but
          // wrong, so callers can tell the two cases apart.
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a tag that is not a String simply fails the
        // match and is reported, through its string form, in the exception message. For example, a
        // view tagged layout/a_main_0 but passed with the a_base id is rejected here.
        if(!"layout/a_base_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_base is invalid. Received: " + tag);
        }
        // Built only after both checks pass. The binding component is handed through unchanged,
        // and this method never inspects it.
        result = new com.example.iplayabc.bookstore.databinding.ABaseBinding(bindingComponent, view);
        // Without this break, control would fall into the next case. That case would read the same
        // tag again and throw, because the tag cannot also equal the next layout's string.
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_classlist: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_classlist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_classlist is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AClasslistBinding(bindingComponent, view);
        break;
      }
      // Same two-step guard as every other case; only the expected tag string and the binding
      // class change from case to case.
      case com.example.iplayabc.bookstore.R.layout.a_history_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_history_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_history_detail is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AHistoryDetailBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_huiben_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_huiben_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_huiben_list is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AHuibenListBinding(bindingComponent, view);
        break;
      }
      // The match is exact, so layout/a_huibeninfo_0 and layout/a_huiben_list_0 never satisfy each
      // other's case, despite their similar names.
      case com.example.iplayabc.bookstore.R.layout.a_huibeninfo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_huibeninfo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_huibeninfo is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AHuibeninfoBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_listen_audio: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_listen_audio_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_listen_audio is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AListenAudioBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_listen_hw: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_listen_hw_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_listen_hw is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AListenHwBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_login is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.ALoginBinding(bindingComponent, view);
        break;
      }
      // A view whose tag fits a different layout throws here rather than falling back to some
      // other binding. The layout id chosen by the caller alone decides which tag is acceptable.
      case com.example.iplayabc.bookstore.R.layout.a_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_main is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AMainBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_music: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_music_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_music is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AMusicBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_music_player: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_music_player_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_music_player is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AMusicPlayerBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_record_hw: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_record_hw_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_record_hw is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.ARecordHwBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_report: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_report_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_report is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AReportBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_report_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_report_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_report_detail is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AReportDetailBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_report_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_report_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_report_list is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AReportListBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_shomework: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_shomework_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_shomework is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AShomeworkBinding(bindingComponent, view);
        break;
      }
      // Adding or renaming a layout needs edits in three places: this switch's case, its tag
      // literal, and the matching hash case in getLayoutId. If one is missing, getDataBinder
      // throws on the tag or getLayoutId returns 0.
      case com.example.iplayabc.bookstore.R.layout.a_student_hwtlist_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_student_hwtlist_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_student_hwtlist_detail is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AStudentHwtlistDetailBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_studentinfo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_studentinfo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_studentinfo is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AStudentinfoBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_teacher_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_teacher_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_teacher_login is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.ATeacherLoginBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_thistory: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_thistory_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_thistory is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AThistoryBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_thomework: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_thomework_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_thomework is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AThomeworkBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_tnew: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_tnew_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_tnew is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.ATnewBinding(bindingComponent, view);
        break;
      }
      // Because equals is exact, layout/a_tnew2_0 cannot be confused with the a_tnew tag even
      // though one name contains the other.
      case com.example.iplayabc.bookstore.R.layout.a_tnew2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_tnew2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_tnew2 is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.ATnew2Binding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_video_player: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_video_player_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_video_player is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AVideoPlayerBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.a_videolist: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/a_videolist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for a_videolist is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AVideolistBinding(bindingComponent, view);
        break;
      }
      // Layouts whose names use a different prefix go through the same guard; the tag always takes
      // the form layout/, then the layout name, then _0.
      case com.example.iplayabc.bookstore.R.layout.activity_splash: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.ActivitySplashBinding(bindingComponent, view);
        break;
      }
      // The tag string spells out the whole layout name, including its adapter_ prefix; a tag of
      // just layout/huibenlist_0 would fail this check.
      case com.example.iplayabc.bookstore.R.layout.adapter_huibenlist: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/adapter_huibenlist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for adapter_huibenlist is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AdapterHuibenlistBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.adapter_studentinfo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/adapter_studentinfo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for adapter_studentinfo is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AdapterStudentinfoBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.adapter_studentlist: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/adapter_studentlist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for adapter_studentlist is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.AdapterStudentlistBinding(bindingComponent, view);
        break;
      }
      // The f_ layouts follow the same rule as the a_ layouts: their tag must name the f_ layout
      // exactly, so layout/a_base_0 is rejected for f_base.
      case com.example.iplayabc.bookstore.R.layout.f_base: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/f_base_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for f_base is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.FBaseBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.f_huiben_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/f_huiben_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for f_huiben_list is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.FHuibenListBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.f_report: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/f_report_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for f_report is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.FReportBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.f_stat: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/f_stat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for f_stat is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.FStatBinding(bindingComponent, view);
        break;
      }
      case com.example.iplayabc.bookstore.R.layout.f_studentlist: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/f_studentlist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for f_studentlist is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.FStudentlistBinding(bindingComponent, view);
        break;
      }
      // This is the last case. Any layoutId not listed anywhere in this switch skips all the
      // guards and leaves result null.
      case com.example.iplayabc.bookstore.R.layout.pop_music: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/pop_music_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for pop_music is invalid. Received: " + tag);
        }
        result = new com.example.iplayabc.bookstore.databinding.PopMusicBinding(bindingComponent, view);
        break;
      }
    }
    // Reached either with a binding built by one of the cases or with null for an unrecognised
    // layoutId. Every tag failure leaves by an exception before this point.
    return result;
  }

  /**
   * Returns null for every input; this mapper builds no binding from an array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by mapping a tag string to its layout id, with 0
   * meaning no match. The switch is keyed on String.hashCode, so each lookup costs one hash and at
   * most one full string comparison.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is turned away before hashCode is called, which would otherwise throw a
    // NullPointerException. So null maps to 0 just like an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The switch keys on this hash because Java needs constant int labels here. Each label has to
    // equal the hashCode of the tag string tested inside that case, or that tag can never be
    // found.
    final int code = tag.hashCode();
    // The cases are listed in ascending numeric order of their hash values, which is unrelated to
    // the layout order in getDataBinder; the order has no effect on results.
    switch(code) {
      case -2142119755: {
        // The equals test is still needed after the hash matches, since different strings can
        // share a hashCode. A colliding tag that is not this exact string falls to break and ends
        // with 0.
        if(tag.equals("layout/adapter_studentlist_0")) {
          return com.example.iplayabc.bookstore.R.layout.adapter_studentlist;
        }
        // Breaking out rather than returning sends a hash match with the wrong string down to the
        // shared return 0 below.
        break;
      }
      case -2107488571: {
        if(tag.equals("layout/a_student_hwtlist_detail_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_student_hwtlist_detail;
        }
        break;
      }
      case -1915551284: {
        if(tag.equals("layout/f_studentlist_0")) {
          return com.example.iplayabc.bookstore.R.layout.f_studentlist;
        }
        break;
      }
      case -1778028038: {
        if(tag.equals("layout/a_teacher_login_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_teacher_login;
        }
        break;
      }
      case -1745787581: {
        if(tag.equals("layout/pop_music_0")) {
          return com.example.iplayabc.bookstore.R.layout.pop_music;
        }
        break;
      }
      case -1590924809: {
        if(tag.equals("layout/a_report_list_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_report_list;
        }
        break;
      }
      case -1529575756: {
        if(tag.equals("layout/a_thistory_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_thistory;
        }
        break;
      }
      // a_tnew2 and a_tnew have separate hash cases and separate equals tests, so each tag
      // resolves only to its own layout.
      case -1410720588: {
        if(tag.equals("layout/a_tnew2_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_tnew2;
        }
        break;
      }
      case -1048491951: {
        if(tag.equals("layout/a_huibeninfo_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_huibeninfo;
        }
        break;
      }
      case -945037673: {
        if(tag.equals("layout/a_studentinfo_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_studentinfo;
        }
        break;
      }
      case -550582414: {
        if(tag.equals("layout/a_listen_audio_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_listen_audio;
        }
        break;
      }
      case -256189904: {
        if(tag.equals("layout/a_history_detail_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_history_detail;
        }
        break;
      }
      case -200546670: {
        if(tag.equals("layout/a_thomework_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_thomework;
        }
        break;
      }
      case -171571478: {
        if(tag.equals("layout/a_report_detail_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_report_detail;
        }
        break;
      }
      case -73036017: {
        if(tag.equals("layout/a_music_player_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_music_player;
        }
        break;
      }
      case -44023901: {
        if(tag.equals("layout/f_report_0")) {
          return com.example.iplayabc.bookstore.R.layout.f_report;
        }
        break;
      }
      // A tag of layout/adapter_huibenlist_0 lands in this case, passes equals, and returns the
      // adapter_huibenlist id. getDataBinder, given that id and a view with that tag, then builds
      // AdapterHuibenlistBinding.
      case 100298835: {
        if(tag.equals("layout/adapter_huibenlist_0")) {
          return com.example.iplayabc.bookstore.R.layout.adapter_huibenlist;
        }
        break;
      }
      case 109301335: {
        if(tag.equals("layout/a_login_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_login;
        }
        break;
      }
      case 118013764: {
        if(tag.equals("layout/a_classlist_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_classlist;
        }
        break;
      }
      case 464863233: {
        if(tag.equals("layout/f_huiben_list_0")) {
          return com.example.iplayabc.bookstore.R.layout.f_huiben_list;
        }
        break;
      }
      // For example, getLayoutId("layout/a_base_0") returns R.layout.a_base through this case.
      // Calling getDataBinder with that id and a view tagged the same way returns an ABaseBinding,
      // so the two methods round-trip.
      case 813036837: {
        if(tag.equals("layout/a_base_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_base;
        }
        break;
      }
      // The f_base tag differs from the a_base tag above only in its prefix. It has its own hash
      // case and equals test, so neither can return the other's id.
      case 937153920: {
        if(tag.equals("layout/f_base_0")) {
          return com.example.iplayabc.bookstore.R.layout.f_base;
        }
        break;
      }
      case 938543624: {
        if(tag.equals("layout/a_report_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_report;
        }
        break;
      }
      case 1127668237: {
        if(tag.equals("layout/a_main_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_main;
        }
        break;
      }
      case 1179651603: {
        if(tag.equals("layout/a_music_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_music;
        }
        break;
      }
      case 1339967552: {
        if(tag.equals("layout/a_tnew_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_tnew;
        }
        break;
      }
      case 1440874563: {
        if(tag.equals("layout/f_stat_0")) {
          return com.example.iplayabc.bookstore.R.layout.f_stat;
        }
        break;
      }
      case 1481796395: {
        if(tag.equals("layout/a_record_hw_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_record_hw;
        }
        break;
      }
      case 1495810933: {
        if(tag.equals("layout/a_listen_hw_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_listen_hw;
        }
        break;
      }
      case 1517038780: {
        if(tag.equals("layout/a_huiben_list_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_huiben_list;
        }
        break;
      }
      // Matching is case-sensitive and exact, so a tag with different capitalisation, extra spaces
      // or a different suffix misses every case and yields 0.
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return com.example.iplayabc.bookstore.R.layout.activity_splash;
        }
        break;
      }
      case 1596404689: {
        if(tag.equals("layout/a_shomework_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_shomework;
        }
        break;
      }
      case 1791175033: {
        if(tag.equals("layout/a_video_player_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_video_player;
        }
        break;
      }
      case 1913232391: {
        if(tag.equals("layout/a_videolist_0")) {
          return com.example.iplayabc.bookstore.R.layout.a_videolist;
        }
        break;
      }
      // This is the last hash case. A string that reaches no case, or fails this equals test,
      // drops out of the switch.
      case 2071185605: {
        if(tag.equals("layout/adapter_studentinfo_0")) {
          return com.example.iplayabc.bookstore.R.layout.adapter_studentinfo;
        }
        break;
      }
    }
    // 0 signals that no layout claims the tag. Callers have to test for it rather than pass it on
    // as a layout id.
    return 0;
  }

  /**
   * Maps a binding field id to its name by using the id directly as an index into
   * InnerBrLookup.sKeys.
   */
  @Override
  public String convertBrIdToString(int id) {
    // The range check returns null for an id that is negative or too large instead of throwing.
    // With the single entry below, id 0 gives "_all", while ids 1 and -1 both give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * This nested holder keeps the name table in its own static class. The JVM initialises that
   * class, and so builds the array, only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Entry positions are the ids: "_all" sits at index 0, so the id for that name must be 0 for
     * convertBrIdToString to resolve it.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }
}
