/*
 * Lets the user set advanced permissions for a new group chat: who may add members, whether and by
 * whom external users may be added, who may post, who may use at-all mentions and who may add
 * apps. Every choice lives in one serializable InnerParams object, seeded from the launch
 * arguments. Each option click edits those flags and then calls refreshPermissionViews, which
 * rebuilds the selection and visibility of every panel from the flags and the messenger settings.
 * Back or close returns the params under the same key used at launch, either as a tablet fragment
 * result or as an activity result read back through getResultParams.
 */
package com.belrozo.videobox.view.mm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.io.Serializable;
import java.util.HashMap;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AdvancedPermissionsRepository;
import us.zoom.proguard.AdvancedPermissionsViewModel;
import us.zoom.proguard.AdvancedPermissionsViewModelFactory;
import us.zoom.proguard.BaseTabletFragment;
import us.zoom.proguard.PTAppHelper;
import us.zoom.videomeetings.R;

public class AdvancedPermissionsForCreateGroupFragment
  extends BaseTabletFragment
  implements View.OnClickListener
{
  @NonNull
  public static final String CLASS_NAME = AdvancedPermissionsForCreateGroupFragment.class.getName();
  /**
   * Key used both for the params passed in by launch and for the params handed back as the result.
   */
  public static final String RESULT_PARAMS = "resultParams";
  private View addAppsByAdminPanel;
  private View addAppsByAllPanel;
  private View addAppsViewGroup;
  private View addExternalByAdminPanel;
  private View addExternalByAllPanel;
  private View addExternalBySameOrgPanel;
  private View addMemberByAdminPanel;
  private View addMemberByAllPanel;
  private CheckedTextView chkSetInviteExternalUsers;
  private CheckedTextView externalCheckBox;
  private View includeExternalView;
  @NonNull
  private final InnerParams params = new InnerParams();
  /**
   * Stays null until onViewCreated, so the refresh run from onCreateView sees no view model, and
   * taps on the invite row do nothing before then.
   */
  private AdvancedPermissionsViewModel permissionViewModel = null;
  private View postByAdminPanel;
  private View postByAllPanel;
  private View optionInviteExternalUsers;
  // Maps each option panel to the check image shown when it is selected
  @NonNull
  private final HashMap<View, View> optionImages = new HashMap<>();
  /**
   * Hidden for public channels; nothing in this class shows it again.
   */
  @Nullable
  private View panelAddMembers;
  private View panelUseAtAllByAdmins;
  private View panelUseAtAllByEveryone;
  private View panelUseAtAllByNobody;
  
  public static void launch(@NonNull Fragment fragment, int requestCode, @Nullable InnerParams innerParams)
  {
    // A null fragment launches nothing. A null innerParams launches with no params, so the screen
    // starts from the InnerParams defaults.
    if (fragment == null) {
      return;
    }
    Bundle bundle = new Bundle();
    if (innerParams != null) {
      bundle.putSerializable("resultParams", innerParams);
    }
    SimpleActivity.showForResult(fragment, AdvancedPermissionsForCreateGroupFragment.class.getName(), bundle, requestCode);
  }
  
  private void setViewVisible(@Nullable View view, boolean visible)
  {
    if (view == null) {
      return;
    }
    // 0 is View.VISIBLE and 8 is View.GONE, so hidden panels take no space.
    int visibility;
    if (visible) {
      visibility = 0;
    } else {
      visibility = 8;
    }
    view.setVisibility(visibility);
  }
  
  /**
   * Null counts as unselected; the refresh reads the selected state it has just set on the panel
   * rather than the flag.
   */
  private boolean isViewSelected(@Nullable View view)
  {
    return (view != null) && (view.isSelected());
  }
  
  private boolean isExternalContactAllowed()
  {
    // Without a messenger, external contacts count as not allowed; otherwise private channels
    // always allow them, and public channels follow the messenger's setting.
    ZoomMessenger zoomMessenger = PTAppHelper.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    return (!this.params.isPublicChannel) || (zoomMessenger.isAllowAddExternalContactToPublicRoom());
  }
  
  /**
   * Rewrites every option's selected state and visibility from params, so click handlers only
   * change flags and call this. The steps run in order, and a later step can hide panels that an
   * earlier step showed.
   */
  private void refreshPermissionViews()
  {
    if (this.params.isPublicChannel) {
      setViewVisible(this.panelAddMembers, false);
    }
    // Exactly one of the two member panels is selected, and the flag alone decides which, even
    // while the group is hidden for public channels.
    if (this.params.isOnlyAdminCanAddMembers)
    {
      setOptionSelected(this.addMemberByAllPanel, false);
      setOptionSelected(this.addMemberByAdminPanel, true);
    }
    else
    {
      setOptionSelected(this.addMemberByAllPanel, true);
      setOptionSelected(this.addMemberByAdminPanel, false);
    }
    if (this.externalCheckBox != null)
    {
      // When external contacts aren't allowed, the box is forced off and disabled; otherwise it
      // shows the inverse of isRestrictSameOrg, so the defaults (restrict true) give an unchecked
      // box.
      if (!isExternalContactAllowed())
      {
        this.externalCheckBox.setEnabled(false);
        this.externalCheckBox.setChecked(false);
      }
      else
      {
        this.externalCheckBox.setEnabled(true);
        this.externalCheckBox.setChecked(!this.params.isRestrictSameOrg);
      }
      if (this.externalCheckBox.isChecked())
      {
        // The invite row is shown only when the view model exists and enables it. It is never
        // hidden in this branch, so once shown it stays until the box is unchecked.
        AdvancedPermissionsViewModel viewModel = this.permissionViewModel;
        if ((viewModel != null) && (viewModel.isInviteExternalUsersEnabled())) {
          setViewVisible(this.optionInviteExternalUsers, true);
        }
        setViewVisible(this.addExternalByAllPanel, true);
        setViewVisible(this.addExternalBySameOrgPanel, true);
        setViewVisible(this.addExternalByAdminPanel, true);
        InnerParams innerParams = this.params;
        boolean externalCanAddExternal = innerParams.isExternalUsersCanAddExternalUsers;
        // Admin-only takes precedence: with both flags true, as set by the add-member-by-admin
        // click, only the admin panel is selected. Can-add true with admin-only false selects all;
        // both false selects same organization.
        if (innerParams.isOnlyAdminCanAddExternalUsers)
        {
          setOptionSelected(this.addExternalByAdminPanel, true);
          setOptionSelected(this.addExternalBySameOrgPanel, false);
          setOptionSelected(this.addExternalByAllPanel, false);
        }
        else if (externalCanAddExternal)
        {
          setOptionSelected(this.addExternalByAdminPanel, false);
          setOptionSelected(this.addExternalBySameOrgPanel, false);
          setOptionSelected(this.addExternalByAllPanel, true);
        }
        else
        {
          setOptionSelected(this.addExternalByAdminPanel, false);
          setOptionSelected(this.addExternalBySameOrgPanel, true);
          setOptionSelected(this.addExternalByAllPanel, false);
        }
        // The invite box mirrors isCanMakeShareLink, so an earlier invite toggle is kept.
        this.chkSetInviteExternalUsers.setChecked(this.params.isCanMakeShareLink);
      }
      else
      {
        setViewVisible(this.optionInviteExternalUsers, false);
        setViewVisible(this.addExternalByAllPanel, false);
        setViewVisible(this.addExternalBySameOrgPanel, false);
        setViewVisible(this.addExternalByAdminPanel, false);
      }
    }
    // Runs after the external block and overrides it: while add-member-by-admin is selected, the
    // three external panels stay hidden even when the box is checked. The invite row is not
    // touched here.
    if (isViewSelected(this.addMemberByAdminPanel))
    {
      setViewVisible(this.addExternalByAllPanel, false);
      setViewVisible(this.addExternalBySameOrgPanel, false);
      setViewVisible(this.addExternalByAdminPanel, false);
    }
    // Exactly one posting panel is selected, chosen by isPostByAdmin.
    if (this.params.isPostByAdmin)
    {
      setOptionSelected(this.postByAllPanel, false);
      setOptionSelected(this.postByAdminPanel, true);
    }
    else
    {
      setOptionSelected(this.postByAllPanel, true);
      setOptionSelected(this.postByAdminPanel, false);
    }
    InnerParams innerParams = this.params;
    // Disabled takes precedence over the admin restriction; with neither flag set, everyone is
    // selected.
    if (innerParams.isAtAllDisabled)
    {
      setOptionSelected(this.panelUseAtAllByEveryone, false);
      setOptionSelected(this.panelUseAtAllByAdmins, false);
      setOptionSelected(this.panelUseAtAllByNobody, true);
    }
    else if (innerParams.isAtAllRestrictedToAdmins)
    {
      setOptionSelected(this.panelUseAtAllByEveryone, false);
      setOptionSelected(this.panelUseAtAllByAdmins, true);
      setOptionSelected(this.panelUseAtAllByNobody, false);
    }
    else
    {
      setOptionSelected(this.panelUseAtAllByEveryone, true);
      setOptionSelected(this.panelUseAtAllByAdmins, false);
      setOptionSelected(this.panelUseAtAllByNobody, false);
    }
    ZoomMessenger zoomMessenger = PTAppHelper.getInstance().getZoomMessenger();
    if (zoomMessenger != null)
    {
      // The apps group is shown only when the messenger option equals 3. Without a messenger,
      // neither the group's visibility nor the apps selection is updated.
      boolean showAddApps = zoomMessenger.getEnableAddZappAccountType_Option() == 3;
      setViewVisible(this.addAppsViewGroup, showAddApps);
      if (this.params.isInternalMemberCanAddApps)
      {
        setOptionSelected(this.addAppsByAdminPanel, false);
        setOptionSelected(this.addAppsByAllPanel, true);
      }
      else
      {
        setOptionSelected(this.addAppsByAdminPanel, true);
        setOptionSelected(this.addAppsByAllPanel, false);
      }
    }
  }
  
  @Override
  public void onClick(@Nullable View view)
  {
    if (view == null) {
      return;
    }
    int id = view.getId();
    // Every id except back and close edits params and returns; back and close fall through to
    // deliver the result. Unknown ids do nothing.
    if ((id != R.id.btnBack) && (id != R.id.btnClose))
    {
      if (id == R.id.addMemberByAllPanel)
      {
        this.params.isOnlyAdminCanAddMembers = false;
        refreshPermissionViews();
      }
      else if (id == R.id.addMemberByAdminPanel)
      {
        InnerParams innerParams = this.params;
        // Restricting member adds to admins also sets both external flags to true, which the
        // refresh reads as the admin-only external option.
        innerParams.isOnlyAdminCanAddMembers = true;
        innerParams.isOnlyAdminCanAddExternalUsers = true;
        innerParams.isExternalUsersCanAddExternalUsers = true;
        refreshPermissionViews();
      }
      else if (id == R.id.optionIncludeExternal)
      {
        // Ignored entirely when external contacts aren't allowed, which matches the disabled box.
        if (!isExternalContactAllowed()) {
          return;
        }
        InnerParams innerParams = this.params;
        // Flips the restriction; turning it off also turns share links on, so the invite box
        // appears checked. Example: the defaults true/false become false/true.
        innerParams.isRestrictSameOrg ^= true;
        if (!innerParams.isRestrictSameOrg) {
          innerParams.isCanMakeShareLink = true;
        }
        refreshPermissionViews();
      }
      else if (id == R.id.addExternalByAllPanel)
      {
        if (!isExternalContactAllowed()) {
          return;
        }
        InnerParams innerParams = this.params;
        // The three external panels set the pair (can add external, admin only) read by the
        // refresh: all gives (true,false), same organization (false,false) and admin (true,true).
        innerParams.isExternalUsersCanAddExternalUsers = true;
        innerParams.isOnlyAdminCanAddExternalUsers = false;
        refreshPermissionViews();
      }
      else if (id == R.id.addExternalBySameOrgPanel)
      {
        if (!isExternalContactAllowed()) {
          return;
        }
        InnerParams innerParams = this.params;
        innerParams.isExternalUsersCanAddExternalUsers = false;
        innerParams.isOnlyAdminCanAddExternalUsers = false;
        refreshPermissionViews();
      }
      else if (id == R.id.addExternalByAdminPanel)
      {
        if (!isExternalContactAllowed()) {
          return;
        }
        InnerParams innerParams = this.params;
        innerParams.isOnlyAdminCanAddExternalUsers = true;
        innerParams.isExternalUsersCanAddExternalUsers = true;
        refreshPermissionViews();
      }
      else if (id == R.id.postByAllPanel)
      {
        this.params.isPostByAdmin = false;
        refreshPermissionViews();
      }
      else if (id == R.id.postByAdminPanel)
      {
        this.params.isPostByAdmin = true;
        refreshPermissionViews();
      }
      else if (id == R.id.panelUseAtAllByEveryone)
      {
        InnerParams innerParams = this.params;
        innerParams.isAtAllDisabled = false;
        innerParams.isAtAllRestrictedToAdmins = false;
        refreshPermissionViews();
      }
      else if (id == R.id.panelUseAtAllByAdmins)
      {
        InnerParams innerParams = this.params;
        innerParams.isAtAllDisabled = false;
        innerParams.isAtAllRestrictedToAdmins = true;
        refreshPermissionViews();
      }
      else if (id == R.id.optionInviteExternalUsers)
      {
        // Does nothing until the view model exists. The new share-link flag is the inverse of the
        // box before the toggle; the box is then flipped directly without a refresh, so the box
        // and isCanMakeShareLink stay equal. Both paths clear isRestrictSameOrg.
        if (this.permissionViewModel != null)
        {
          if (this.chkSetInviteExternalUsers.isChecked())
          {
            InnerParams innerParams = this.params;
            innerParams.isRestrictSameOrg = false;
            innerParams.isCanMakeShareLink = false;
          }
          else
          {
            InnerParams innerParams = this.params;
            innerParams.isRestrictSameOrg = false;
            innerParams.isCanMakeShareLink = true;
          }
          CheckedTextView checkBox = this.chkSetInviteExternalUsers;
          checkBox.setChecked(true ^ checkBox.isChecked());
        }
      }
      else if (id == R.id.panelUseAtAllByNobody)
      {
        InnerParams innerParams = this.params;
        innerParams.isAtAllDisabled = true;
        innerParams.isAtAllRestrictedToAdmins = false;
        refreshPermissionViews();
      }
      else if (id == R.id.addAppsByAdminPanel)
      {
        this.params.isInternalMemberCanAddApps = false;
        refreshPermissionViews();
      }
      else if (id == R.id.addAppsByAllPanel)
      {
        this.params.isInternalMemberCanAddApps = true;
        refreshPermissionViews();
      }
      return;
    }
    // On tablets, a copy of the launch arguments is returned with the current params under the
    // result key, replacing the launch params. On phones, the params go back in an intent with
    // result code -1, the value of Activity.RESULT_OK.
    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance()))
    {
      Bundle result = new Bundle(getArguments());
      result.putSerializable("resultParams", this.params);
      setTabletFragmentResult(result);
      dismiss();
    }
    else
    {
      Intent intent = new Intent();
      intent.putExtra("resultParams", this.params);
      finishFragment(-1, intent);
    }
  }
  
  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    // Inflated without a parent view.
    View view = inflater.inflate(R.layout.zm_advanced_permissions_for_create_group, null);
    view.findViewById(R.id.btnBack).setOnClickListener(this);
    this.optionInviteExternalUsers = view.findViewById(R.id.optionInviteExternalUsers);
    this.optionInviteExternalUsers.setOnClickListener(this);
    this.chkSetInviteExternalUsers = ((CheckedTextView)view.findViewById(R.id.chkSetInviteExternalUsers));
    // Tablets get a white title bar and a close button in place of the hidden back button; both
    // buttons lead to the same result path in onClick.
    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance()))
    {
      view.findViewById(R.id.panelTitleBar).setBackgroundColor(requireContext().getColor(R.color.zm_white));
      ((TextView)view.findViewById(R.id.txtTitle)).setTextColor(requireContext().getColor(R.color.zm_v2_txt_primary));
      view.findViewById(R.id.btnClose).setVisibility(0);
      view.findViewById(R.id.btnClose).setOnClickListener(this);
      view.findViewById(R.id.btnBack).setVisibility(8);
    }
    this.panelAddMembers = view.findViewById(R.id.panelAddMembers);
    this.addMemberByAllPanel = view.findViewById(R.id.addMemberByAllPanel);
    // Each panel that is found gets this fragment as its click handler and an entry in
    // optionImages. This has to happen before refreshPermissionViews, which reads the map to
    // toggle the check images.
    View panel = this.addMemberByAllPanel;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.addMemberByAllPanel, view.findViewById(R.id.addMemberByAllImg));
    }
    this.addMemberByAdminPanel = view.findViewById(R.id.addMemberByAdminPanel);
    panel = this.addMemberByAdminPanel;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.addMemberByAdminPanel, view.findViewById(R.id.addMemberByAdminImg));
    }
    this.includeExternalView = view.findViewById(R.id.optionIncludeExternal);
    panel = this.includeExternalView;
    if (panel != null) {
      panel.setOnClickListener(this);
    }
    this.externalCheckBox = ((CheckedTextView)view.findViewById(R.id.chkSetExternal));
    this.addExternalByAllPanel = view.findViewById(R.id.addExternalByAllPanel);
    panel = this.addExternalByAllPanel;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.addExternalByAllPanel, view.findViewById(R.id.addExternalByAllImg));
    }
    this.addExternalBySameOrgPanel = view.findViewById(R.id.addExternalBySameOrgPanel);
    panel = this.addExternalBySameOrgPanel;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.addExternalBySameOrgPanel, view.findViewById(R.id.addExternalBySameOrgImg));
    }
    this.addExternalByAdminPanel = view.findViewById(R.id.addExternalByAdminPanel);
    panel = this.addExternalByAdminPanel;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.addExternalByAdminPanel, view.findViewById(R.id.addExternalByAdminImg));
    }
    this.postByAllPanel = view.findViewById(R.id.postByAllPanel);
    panel = this.postByAllPanel;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.postByAllPanel, view.findViewById(R.id.postByAllImg));
    }
    this.postByAdminPanel = view.findViewById(R.id.postByAdminPanel);
    panel = this.postByAdminPanel;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.postByAdminPanel, view.findViewById(R.id.postByAdminImg));
    }
    this.panelUseAtAllByEveryone = view.findViewById(R.id.panelUseAtAllByEveryone);
    panel = this.panelUseAtAllByEveryone;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.panelUseAtAllByEveryone, view.findViewById(R.id.useAtAllByEveryoneImg));
    }
    this.panelUseAtAllByAdmins = view.findViewById(R.id.panelUseAtAllByAdmins);
    panel = this.panelUseAtAllByAdmins;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.panelUseAtAllByAdmins, view.findViewById(R.id.useAtAllByAdminsImg));
    }
    this.panelUseAtAllByNobody = view.findViewById(R.id.panelUseAtAllByNobody);
    panel = this.panelUseAtAllByNobody;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.panelUseAtAllByNobody, view.findViewById(R.id.useAtAllByNobodyImg));
    }
    this.addAppsViewGroup = view.findViewById(R.id.addAppsViewGroup);
    this.addAppsByAdminPanel = view.findViewById(R.id.addAppsByAdminPanel);
    panel = this.addAppsByAdminPanel;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.addAppsByAdminPanel, view.findViewById(R.id.addAppsByAdminImg));
    }
    this.addAppsByAllPanel = view.findViewById(R.id.addAppsByAllPanel);
    panel = this.addAppsByAllPanel;
    if (panel != null)
    {
      panel.setOnClickListener(this);
      this.optionImages.put(this.addAppsByAllPanel, view.findViewById(R.id.addAppsByAllImg));
    }
    // With multi-channel admins enabled, the admin options are labelled for owner and admins,
    // otherwise for owner only. Without a messenger, the labels keep their layout text.
    ZoomMessenger zoomMessenger = PTAppHelper.getInstance().getZoomMessenger();
    if (zoomMessenger != null)
    {
      boolean multiChannelAdmins = zoomMessenger.getEnableMultiChannelAdminsOption();
      TextView label = (TextView)view.findViewById(R.id.addMemberByAdminText);
      if (label != null)
      {
        int memberTextRes = R.string.zm_lbl_advanced_permissions_owner_only_387580;
        if (multiChannelAdmins) {
          memberTextRes = R.string.zm_lbl_advanced_permissions_owner_and_admins_387580;
        }
        label.setText(memberTextRes);
      }
      label = (TextView)view.findViewById(R.id.addExternalByAdminText);
      if (label != null)
      {
        int externalTextRes = R.string.zm_lbl_advanced_permissions_send_by_owner_only_label_387580;
        if (multiChannelAdmins) {
          externalTextRes = R.string.zm_lbl_advanced_permissions_send_by_admins_label_387580;
        }
        label.setText(externalTextRes);
      }
      label = (TextView)view.findViewById(R.id.postByAdminText);
      if (label != null)
      {
        int postTextRes = R.string.zm_mm_lbl_posting_permissions_admin_only_358252;
        if (multiChannelAdmins) {
          postTextRes = R.string.zm_lbl_advanced_permissions_post_by_owner_and_admins_label_387580;
        }
        label.setText(postTextRes);
      }
    }
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      // Launch params are copied field by field into the final params object. All ten InnerParams
      // fields are copied here, so a new field must be added here too or it will reset to its
      // default.
      InnerParams savedParams = (InnerParams)arguments.getSerializable("resultParams");
      if (savedParams != null)
      {
        this.params.isPublicChannel = savedParams.isPublicChannel;
        this.params.isOnlyAdminCanAddMembers = savedParams.isOnlyAdminCanAddMembers;
        this.params.isRestrictSameOrg = savedParams.isRestrictSameOrg;
        this.params.isExternalUsersCanAddExternalUsers = savedParams.isExternalUsersCanAddExternalUsers;
        this.params.isOnlyAdminCanAddExternalUsers = savedParams.isOnlyAdminCanAddExternalUsers;
        this.params.isPostByAdmin = savedParams.isPostByAdmin;
        this.params.isAtAllDisabled = savedParams.isAtAllDisabled;
        this.params.isAtAllRestrictedToAdmins = savedParams.isAtAllRestrictedToAdmins;
        this.params.isCanMakeShareLink = savedParams.isCanMakeShareLink;
        this.params.isInternalMemberCanAddApps = savedParams.isInternalMemberCanAddApps;
      }
    }
    // The first refresh runs after every panel and image is registered, but before onViewCreated
    // creates the view model.
    refreshPermissionViews();
    return view;
  }
  
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    AdvancedPermissionsViewModelFactory factory = new AdvancedPermissionsViewModelFactory(AdvancedPermissionsRepository.Companion.getInstance(PTAppHelper.getInstance()));
    // Scoped to the host activity, so other fragments of that activity that ask for the same class
    // get the same instance.
    this.permissionViewModel = ((AdvancedPermissionsViewModel)new ViewModelProvider(requireActivity(), factory).get(AdvancedPermissionsViewModel.class));
  }
  
  @Nullable
  public static InnerParams getResultParams(@Nullable Intent intent)
  {
    if (intent == null) {
      return null;
    }
    // Returns null for a null intent or when nothing was put under the result key.
    return (InnerParams)intent.getSerializableExtra("resultParams");
  }
  
  /**
   * The check image is VISIBLE when the panel is selected and GONE otherwise; panels without a
   * mapped image only change their selected state.
   */
  private void setOptionSelected(@Nullable View view, boolean selected)
  {
    if (view == null) {
      return;
    }
    view.setSelected(selected);
    View image = (View)this.optionImages.get(view);
    if (image != null) {
      image.setVisibility(selected ? 0 : 8);
    }
  }
  
  /**
   * Serializable so that one object can travel in the launch Bundle and come back in an Intent or
   * result Bundle. The defaults describe a non-public channel restricted to the same organization,
   * where everyone may add members, post and use at-all.
   */
  public static class InnerParams
    implements Serializable
  {
    private static final long serialVersionUID = 1L;
    public boolean isAtAllDisabled = false;
    public boolean isAtAllRestrictedToAdmins = false;
    public boolean isCanMakeShareLink = false;
    public boolean isExternalUsersCanAddExternalUsers = true;
    public boolean isInternalMemberCanAddApps = false;
    public boolean isOnlyAdminCanAddExternalUsers = false;
    public boolean isOnlyAdminCanAddMembers = false;
    public boolean isPostByAdmin = false;
    public boolean isPublicChannel = false;
    /**
     * Starts true, so the external box starts unchecked until the user includes external users.
     */
    public boolean isRestrictSameOrg = true;
  }
}
