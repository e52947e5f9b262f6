/*
 * Lists the user's purchased QR ticket folders and lets them create, rename and delete folders
 * from a sliding edit panel, open a folder's ticket list, and import ticket image files into a
 * folder. Folder names and the map from folder name to ticket list are read from TicketManager
 * into folderNames and ticketMap. Each folder change is made on a clone, stored through
 * saveFolderNames or saveTicketMap, and then the field is read back from TicketManager. An import
 * starts in onActivityResult with request 200, which parks the file names in pendingFilePaths. A
 * folder is then picked through TicketInboxSelectFolderActivity (request 300) or the new-folder
 * dialog, and importTickets copies, merges and saves the tickets and opens that folder.
 */
package com.fenbetec.mtrmobile.ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.BaseTicketActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import appconfig.AppConfig;
import app.ticket2.FolderAdapter;
import app.ticket2.TicketManager;
import ticket.model.PurchasedTicket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;

/**
 * Activity that holds the loaded folder data, the bound views and the import state shared by its
 * dialogs, its result handler and its save helpers.
 */
@Deprecated
public class TicketInboxActivity extends BaseTicketActivity {

	private TextView titleView;
	private LinearLayout editPanel;
	private ImageView homeIcon;
	private TextView editButton;
	private Button newFolderButton;
	private Button renameButton;
	private Button deleteButton;
	private Button importButton;
	private ListView folderList;
	private FolderAdapter folderAdapter;
	private CustomWebView bannerWebView;

	/**
	 * Folder names in display order; positions match the adapter rows, so the adapter's selected
	 * index is used to index into it. It is replaced by a fresh read after each successful save.
	 */
	private ArrayList folderNames;
	/**
	 * Maps a folder name to an ArrayList of PurchasedTicket. Because it is keyed by name, a rename
	 * has to move the entry to the new key.
	 */
	private HashMap ticketMap;
	
	/**
	 * File names from the import picker, held from request 200 until a target folder is known
	 * (request 300 or the new-folder dialog in import mode).
	 */
	private ArrayList pendingFilePaths = null;
	/**
	 * Slide distance of the edit panel in pixels, 49dp scaled by density; for example density 3.0
	 * gives 147 px.
	 */
	private int editPanelOffset;

	// Skip reloading in onResume() when the activity is first created,
	// since onCreate() has already loaded the ticket lists.
	private boolean skipNextResume = true;

	/**
	 * Inflates the layout, binds views and wires all listeners; it must run after folderNames is
	 * loaded, because the adapter is built from that list.
	 */
	private void initUI() {
		setContentView(R.layout.ticket_inbox_page);

		// Title
		titleView = (TextView) findViewById(R.id.topTitle);
		titleView.setText(R.string.Label_Purchased_QR_Code_Ticket);

		editPanel = (LinearLayout) findViewById(R.id.ll_edit_panel);

		homeIcon = (ImageView) findViewById(R.id.iv_Home);
		// The same extra picks both the icon and what a tap does: ordinary back navigation, or a
		// jump to MenuActivity.
		final boolean showBackButton = getIntent().getBooleanExtra("EXT_SHOW_BACK_BUTTON", false);
		if(showBackButton){
			homeIcon.setImageResource(R.drawable.nav_btn_back_white);
		}
		homeIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish this activity and return to home page
				if (showBackButton) {
					onBackPressed();
				} else {
					final Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
					// CLEAR_TOP finishes the activities stacked above an existing MenuActivity, so
					// the user lands on that instance rather than a new one above this page.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					TicketInboxActivity.this.finish();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		editButton = (TextView) findViewById(R.id.btn_edit);
		editButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Panel visibility serves as the toggle state; animateEditPanel keeps this button
				// disabled while the panel moves, so the value read here is settled.
				if (editPanel.getVisibility() == View.GONE) {
					AnalyticsTracker.trackEditTicketFolder();
					animateEditPanel(true);
				} else {
					animateEditPanel(false);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		newFolderButton = (Button) findViewById(R.id.btn_new);
		newFolderButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsTracker.trackNewTicketFolder();
				showNewFolderDialog(false);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		renameButton = (Button) findViewById(R.id.btn_rename);
		renameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsTracker.trackRenameTicketFolder();
				// -1 means no folder has been selected in edit mode.
				final int index = folderAdapter.getSelectedIndex();
				if (index == -1) {
					MtrUtils.showErrorAndFinish(TicketInboxActivity.this, R.string.error_pls_select_folder, null);
				} else {
					// Show inputting dialog
					AlertDialog.Builder dialog_builder = new AlertDialog.Builder(TicketInboxActivity.this);
					LayoutInflater inflater = getLayoutInflater();
					View dialog_view = inflater.inflate(R.layout.ticket_inbox_new_folder_dialog, null);
					TextView tv_msg = (TextView) dialog_view.findViewById(R.id.tv_msg);
					tv_msg.setText(R.string.dialog_ticket_inbox_rename_folder);
					final EditText text = (EditText) dialog_view.findViewById(R.id.et_folder_name);
					InputFilter filterArray[] = new InputFilter[1];
					// Caps folder names at 20 characters, the same limit the new-folder dialog
					// uses.
					filterArray[0] = new InputFilter.LengthFilter(20);
					text.setFilters(filterArray);
					text.setLines(1);
					text.setOnKeyListener(new View.OnKeyListener() {

						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							// Returning true on Enter key-down consumes the key, so Enter does
							// nothing in this one-line field.
							if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
								return true;
							}
							return false;
						}
					});
					dialog_builder.setView(dialog_view);
					// The OK label sits in the negative-button slot and Cancel in the positive
					// slot; each handler follows its label, not its slot.
					dialog_builder.setNegativeButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							String folderName = text.getText().toString();
							// Whitespace-only input is rejected; otherwise the trimmed text is
							// used, so "  Trip  " is saved as "Trip".
							if ((folderName == null) || (folderName.trim().length() <= 0)) {
			
								MtrUtils.showErrorAndFinish(TicketInboxActivity.this, R.string.error_pls_enter_folder_name, null);
							} else {
								renameFolder(index, folderName.trim());
							}
							SensorsDataAutoTrackHelper.trackDialog(dialog, id);
						}
					});
					dialog_builder.setPositiveButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							SensorsDataAutoTrackHelper.trackDialog(dialog, id);
						}
					});
					AlertDialog dialog = dialog_builder.create();
					// Asks for the soft keyboard to be shown as soon as the dialog window takes
					// focus.
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
					dialog.show();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		deleteButton = (Button) findViewById(R.id.btn_del);
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsTracker.trackDeleteTicketFolder();
				// Show alert dialog
				final int index = folderAdapter.getSelectedIndex();
				if (index == -1) {
					MtrUtils.showErrorAndFinish(TicketInboxActivity.this, R.string.error_pls_select_folder, null);
				} else {
					// Name and ticket list are captured before the dialog opens, so the confirm
					// handler deletes the folder that was selected at the time of the tap.
					final String name = (String) folderNames.get(index);
					final ArrayList tickets = (ArrayList) ticketMap.get(name);
					new AlertDialog.Builder(TicketInboxActivity.this).setMessage(R.string.dialog_ticket_inbox_del_folder)
										.setPositiveButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												SensorsDataAutoTrackHelper.trackDialog(dialog, id);
											}
										}).setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												animateEditPanel(false);
												deleteFolder(name, tickets);
												SensorsDataAutoTrackHelper.trackDialog(dialog, id);
											}
										}).show();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		folderList = (ListView) findViewById(R.id.lv_folder);
		folderAdapter = new FolderAdapter(this, folderNames);
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				AnalyticsTracker.trackRetrievePurchasedTickets();
				// In edit mode a tap only marks the folder for rename or delete; outside edit mode
				// it opens the folder.
				if (folderAdapter.isEditMode()) {

					folderAdapter.selectFolder(position);
					// Select this folder
				} else {

					// Guards against a list that is null, shorter than the tapped position or
					// holding a null name.
					if (folderNames != null && position < folderNames.size() && folderNames.get(position) != null) {
						final String name = (String) folderNames.get(position);
						openFolder(name, -1);

					}
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);

			}
		});
		
		// AD Banner
		if(!AppConfig.debugMode) {
			bannerWebView = (CustomWebView) findViewById(R.id.cwv_Banner);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			float dp = getResources().getDisplayMetrics().density;
			// Width in dp is pixels divided by density; for example 1440 px at density 4.0 is 360
			// dp, which meets both thresholds below.
			float widthDp = metrics.widthPixels / dp;
			int widthPixel = metrics.widthPixels;
			// Only non-tablet screens that are at least 360dp and 1440px wide get the wider banner
			// and background image and the long-size ad zone; all others load the normal zone.
			if(widthDp >= 360 && widthPixel >= 1440 && !AppUtils.isTablet(this)) {
				//adjust banner and banner's background image width
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerWebView.getLayoutParams();
				if(layoutParams != null) {
					layoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
					bannerWebView.setLayoutParams(layoutParams);
				}
				ImageView imageView = (ImageView) findViewById(R.id.iv_Banner);
				layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
				if(layoutParams != null) {
					layoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
					imageView.setLayoutParams(layoutParams);
				}
				imageView.setBackgroundResource(MtrUtils.isEnglish() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
				bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_ticket_purchase_long_size));
			} else {
				bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_ticket_purchase));
			}
		}
		Bundle extras = getIntent().getExtras();
		// When started with IS_FROM_AEL, the whole banner container is hidden.
		if (extras != null && extras.getBoolean("IS_FROM_AEL")) {
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_Banner);
			if (rl.getVisibility() == View.VISIBLE) {
				rl.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Passes the full folder list and ticket map along with the folder name; a selectTicketIndex
	 * of -1 leaves out the redirect extra, so no ticket is opened directly.
	 */
	private void openFolder(String folderName, int selectTicketIndex) {
		// Open the ticket list of this folder
		Intent intent = new Intent(getApplicationContext(), TicketInboxTicketListActivity.class);
		intent.putExtra("EXT_TICKET_FOLDER_NAME", folderName);
		intent.putExtra("EXT_TICKET_FOLDER_LIST", folderNames);
		intent.putExtra("EXT_TICKET_LIST_MAP", ticketMap);
		if (selectTicketIndex != -1) {
			intent.putExtra("REDIRECT_VIEW_TICKET_INDEX", selectTicketIndex);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
	}

	/**
	 * Returns a shallow clone, so edits made before a save don't alter the field; a null list
	 * becomes an empty one that callers can add to.
	 */
	private ArrayList getFolderNamesCopy() {
		if (folderNames == null) {
			return new ArrayList();
		} else {
			return (ArrayList) folderNames.clone();
		}
	}

	/**
	 * Shallow clone of the map; the ticket lists inside are shared with ticketMap, which is why
	 * renameFolder clones the list it moves.
	 */
	private HashMap getTicketMapCopy() {
		if (ticketMap == null) {
			return new HashMap();
		} else {
			return (HashMap) ticketMap.clone();
		}
	}

	/**
	 * Names are compared with equals, so "Trip" and "trip" count as different folders. A duplicate
	 * shows an error and returns false; otherwise the name is appended at the end and the save
	 * result is returned.
	 */
	private boolean addFolder(String folderName) {
		ArrayList names = getFolderNamesCopy();
		if (names.contains(folderName)) {
			MtrUtils.showErrorAndFinish(TicketInboxActivity.this, R.string.error_folder_already_exist, null);
			return false;
		} else {
			// Add it to local database
			animateEditPanel(false);
			names.add(folderName);
			return saveFolderNames(names);
		}
	}

	/**
	 * Removes the name from the folder list and saves it; then, if the folder had tickets, drops
	 * its map entry, saves the map and deletes each ticket's QR file from the "ticket" directory.
	 * Each failed save returns early, so files are deleted only after both stored lists are
	 * updated.
	 */
	private void deleteFolder(String folderName, ArrayList tickets) {
		ArrayList names = getFolderNamesCopy();
		names.remove(folderName);
		saveFolderNames(names);
		if (!saveFolderNames(names)) {
			return;
		} else {
			if (tickets == null) {
				return;
			}
			HashMap map = getTicketMapCopy();
			map.remove(folderName);
			if (!saveTicketMap(map)) {
				return;
			}

			PurchasedTicket ptData;
			// A failed or throwing delete is logged and the loop moves on, so one bad file does
			// not stop the rest.
			for (Iterator iter = tickets.iterator(); iter.hasNext();) {
				ptData = (PurchasedTicket) iter.next();
				final String filePath = ptData.getQrLocalPath();
				String fileName;
				// A ticket with no local path, or with a path that yields no file name, has no
				// file to delete.
				if (filePath != null && filePath.length() >= 1) {
					fileName = MtrUtils.getFileNameFromPath(filePath);
					if (fileName != null && fileName.length() >= 1) {
						try {
							if (MtrUtils.deleteFileInDir(this, "ticket", fileName)) {
								AppLogger.logErrorMessage("TicketInboxActivity", "deleteTickets: file deleted: " + fileName);
							} else {
								AppLogger.logWarning("TicketInboxActivity", "deleteTickets: cannot delete file: " + fileName);
							}
						} catch (Exception ex) {
							AppLogger.logErrorMessage("TicketInboxActivity", ex.toString());
							AppLogger.logWarning("TicketInboxActivity", "deleteTickets: cannot delete file: " + fileName);
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the picked files into the folder, merges the copies with the folder's current tickets
	 * and saves the map. The map is read fresh from TicketManager rather than from ticketMap. A
	 * null copy result, a failed save or an exception all fall through to the toast at the end.
	 */
	private void importTickets(String folderName, ArrayList tmpFiles) {
		ArrayList ticketsToAdd = MtrUtils.copyImportedTickets(this, folderName, tmpFiles);
		if (ticketsToAdd != null) {
			try {
				// Add to database
				HashMap map;
				if (TicketManager.getInstance().getTicketLists(this) == null) {
					map = new HashMap();
				} else {
					map = (HashMap) TicketManager.getInstance().getTicketLists(this).clone();
				}

				ArrayList tmp1 = (ArrayList) map.get(folderName);
				// A newly created folder has no map entry yet, so the merge starts from an empty
				// list.
				if (tmp1 == null) {
					tmp1 = new ArrayList();
				}
				ArrayList mergeList = MtrUtils.mergeAndSortTickets(tmp1, ticketsToAdd);

				map.put(folderName, mergeList);

				// On success the panel is hidden, a message formatted with the folder name is
				// shown and the folder is opened; the return skips the failure toast below.
				if (saveTicketMap(map)) {
					animateEditPanel(false);
					String inboxLabelImportSuccess = getResources().getString(R.string.ticket_inbox_import_success);
					MtrUtils.showToastAndFinish(this, String.format(inboxLabelImportSuccess, folderName), null);
					openFolder(folderName, -1);
					return;
				}
			} catch (Exception ex) {
				AppLogger.logErrorMessage("TicketInboxActivity", ex.toString());
			}
		}
		MtrUtils.showToastAndFinish(TicketInboxActivity.this, null, null);
	}

	/**
	 * Renaming to the same name does nothing and a name already in use shows an error. Otherwise
	 * the name is replaced in place, keeping the folder's position, the list is saved, and any
	 * ticket list is moved to the new key.
	 */
	private void renameFolder(int currentIndex, String newName) {
		// update ticket list

		ArrayList names = getFolderNamesCopy();
		HashMap map = getTicketMapCopy();

		if (newName.equals(names.get(currentIndex))) {
			return;
		}

		if (names.contains(newName)) {
			MtrUtils.showErrorAndFinish(TicketInboxActivity.this, R.string.error_folder_already_exist, null);
			return;
		} else {
			// Read from the field, which still holds the old name until saveFolderNames replaces
			// it.
			String oldName = (String) folderNames.get(currentIndex);
			names.set(currentIndex, newName);
			if (!saveFolderNames(names)) {
				return;
			}
			if (map.get(oldName) != null) {
				// The clone gives the entry under the new key its own list object, instead of the
				// one shared with ticketMap.
				ArrayList oldList = (ArrayList) ((ArrayList) map.get(oldName)).clone();
				map.remove(oldName);
				map.put(newName, oldList);
				saveTicketMap(map);
			}
		}
		animateEditPanel(false);
	}

	/**
	 * Sets talkback descriptions for the header controls; the title is given the heading role.
	 */
	private void setUpContentDescription() {
		AccessibilityUtils.setContentDescription(homeIcon, getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, this);
		AccessibilityUtils.setContentDescription(titleView, getString(R.string.Label_Purchased_QR_Code_Ticket), AccessibilityUtils.AccessibilityRole.HEADING, this);
		AccessibilityUtils.setContentDescription(editButton, getString(R.string.talkback_ticket_inbox_edit), AccessibilityUtils.AccessibilityRole.NORMAL, this);
		AccessibilityUtils.setContentDescription(newFolderButton, getString(R.string.talkback_ticket_inbox_new_folder), AccessibilityUtils.AccessibilityRole.NORMAL, this);
		AccessibilityUtils.setContentDescription(renameButton, getString(R.string.talkback_ticket_inbox_rename_folder), AccessibilityUtils.AccessibilityRole.NORMAL, this);
		AccessibilityUtils.setContentDescription(deleteButton, getString(R.string.talkback_ticket_inbox_del_folder), AccessibilityUtils.AccessibilityRole.NORMAL, this);
		AccessibilityUtils.setContentDescription(importButton, getString(R.string.talkback_ticket_inbox_import), AccessibilityUtils.AccessibilityRole.NORMAL, this);
	}

	/**
	 * Toggles the adapter's edit mode, swaps the edit button's label and talkback text, and slides
	 * the panel over 500 ms. The edit button stays disabled until the animation ends, so taps
	 * can't start overlapping animations.
	 */
	private void animateEditPanel(boolean isEditMode) {
		editButton.setEnabled(false);
		folderAdapter.setEditMode(isEditMode);
		if (isEditMode) {
			editButton.setText(R.string.Button_Cancel);

			// Moves from editPanelOffset below its place up to rest; the panel is made visible
			// before this starts so it is seen sliding in.
			TranslateAnimation transparentAni = new TranslateAnimation(0, 0, editPanelOffset, 0);
			transparentAni.setDuration(500);

			editPanel.clearAnimation();
			editPanel.setAnimation(transparentAni);
			transparentAni.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					editButton.setEnabled(true);
				}
			});
			editPanel.setVisibility(View.VISIBLE);
			AccessibilityUtils.setContentDescription(editButton, getString(R.string.talkback_ticket_inbox_cancel), AccessibilityUtils.AccessibilityRole.NORMAL,
					this);
			transparentAni.startNow();
		} else {
			editButton.setText(R.string.btn_ticket_inbox_edit);
			// Slides down by editPanelOffset; the panel is set to GONE only when this ends, so it
			// stays visible while it moves.
			TranslateAnimation underAni = new TranslateAnimation(0, 0, 0, editPanelOffset);
			underAni.setDuration(500);

			editPanel.clearAnimation();
			editPanel.setAnimation(underAni);
			underAni.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					editPanel.setVisibility(View.GONE);
					editButton.setEnabled(true);
				}
			});
			AccessibilityUtils.setContentDescription(editButton, getString(R.string.talkback_ticket_inbox_edit), AccessibilityUtils.AccessibilityRole.NORMAL, this);
			underAni.startNow();
		}
	}

	/**
	 * With isImport true, the files in pendingFilePaths are imported into the new folder, but only
	 * when addFolder succeeds, which means the name was not a duplicate and the save worked.
	 */
	private void showNewFolderDialog(final boolean isImport) {
		// Show inputting dialog
		AlertDialog.Builder dialog_builder = new AlertDialog.Builder(TicketInboxActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		View dialog_view = inflater.inflate(R.layout.ticket_inbox_new_folder_dialog, null);
		TextView tv_msg = (TextView) dialog_view.findViewById(R.id.tv_msg);
		tv_msg.setText(R.string.dialog_ticket_inbox_new_folder);
		final EditText text = (EditText) dialog_view.findViewById(R.id.et_folder_name);
		InputFilter filterArray[] = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(20);
		text.setFilters(filterArray);
		text.setLines(1);
		text.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					return true;
				}
				return false;
			}
		});
		dialog_builder.setView(dialog_view);
		dialog_builder.setNegativeButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String folderName = text.getText().toString();
				if ((folderName == null) || (folderName.trim().length() <= 0)) {

					MtrUtils.showErrorAndFinish(TicketInboxActivity.this, R.string.error_pls_enter_folder_name, null);
				} else {
					if (isImport) {
						if (addFolder(folderName.trim())) {
							importTickets(folderName.trim(), pendingFilePaths);
						}
						// In import mode the edit panel is hidden whether or not the folder was
						// created.
						animateEditPanel(false);
					} else {
						addFolder(folderName.trim());
					}
				}
				SensorsDataAutoTrackHelper.trackDialog(dialog, id);
			}
		});
		dialog_builder.setPositiveButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				SensorsDataAutoTrackHelper.trackDialog(dialog, id);
			}
		});
		AlertDialog dialog = dialog_builder.create();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 200) {
			// Imported ticket image files
			if (data != null && data.getExtras() != null) {
				Bundle dataBundle = data.getExtras();
				ArrayList multipleImageFileNames = dataBundle.getStringArrayList("MULTIPLEFILENAMES");
				if (multipleImageFileNames != null && multipleImageFileNames.size() > 0) {

					// Check number of folders
					pendingFilePaths = multipleImageFileNames;
					// With more than one folder the user picks a target; with zero or one, the
					// new-folder dialog is shown in import mode instead.
					if (folderNames.size() > 1) {

						// Let the user pick the target folder
						ArrayList names = (ArrayList) folderNames.clone();
						// That name is left out of the picker's choices; remove uses equals and
						// does nothing if the name is absent.
						names.remove("Retrieve purchased tickets");
						Intent intent = new Intent(getApplicationContext(), TicketInboxSelectFolderActivity.class);
						intent.putExtra("EXT_TICKET_FOLDER_LIST", names);
						intent.putExtra("EXT_SELECT_FOLDER_ACTION_TYPE", 2);
						// Request code 300 routes the picker's answer to the branch below.
						startActivityForResult(intent, 300);
						overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
					} else {
						// Add default folder
						showNewFolderDialog(true);
					}
				}
			}
		} else if (requestCode == 300) {

			final String folderName = data.getStringExtra("EXT_SELECTED_FOLDER_NAME");
			final boolean isNew = data.getBooleanExtra("EXT_IS_NEW_FOLDER", false);

			// Files are waiting but no folder came back, so a toast is shown and nothing is
			// imported.
			if (folderName == null && (pendingFilePaths != null && pendingFilePaths.size() > 0)) {
				MtrUtils.showToastAndFinish(this, null, null);
				return;
			}
			// A folder the picker marks as new is created first, and tickets are imported only if
			// that succeeds.
			if (isNew) {
				if (addFolder(folderName)) {
					importTickets(folderName, pendingFilePaths);
				} else {
					MtrUtils.showToastAndFinish(this, null, null);
				}
			} else {
				importTickets(folderName, pendingFilePaths);
			}
		}
	}

	/**
	 * On success the list is read back from TicketManager rather than kept as passed, and the
	 * adapter is refreshed; on failure a toast is shown, false is returned and the fields are left
	 * unchanged.
	 */
	private boolean saveFolderNames(ArrayList names) {
		if (TicketManager.getInstance().saveFolderList(this, names)) {
			folderNames = TicketManager.getInstance().getFolderList(this);
			folderAdapter.setFolders(folderNames);
			folderAdapter.notifyDataSetChanged();
			return true;
		} else {
			MtrUtils.showToastAndFinish(TicketInboxActivity.this, null, null);
			return false;
		}
	}

	/**
	 * Same pattern for the ticket map: read back after a successful save, toast and false on
	 * failure.
	 */
	private boolean saveTicketMap(HashMap map) {
		if (TicketManager.getInstance().saveTicketLists(this, map)) {
			ticketMap = TicketManager.getInstance().getTicketLists(this);
			return true;
		} else {
			MtrUtils.showToastAndFinish(TicketInboxActivity.this, null, null);
			return false;
		}
	}

	/**
	 * Folders and the map are loaded before initUI because the adapter is built from folderNames;
	 * a null folder list shows a toast through showToastAndFinish, passing this activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AnalyticsTracker.trackPurchasedTickets();

		folderNames = TicketManager.getInstance().getFolderList(this);
		if (folderNames == null) {
			MtrUtils.showToastAndFinish(this, null, this);
		}
		ticketMap = TicketManager.getInstance().getTicketLists(this);
		// 49dp in pixels, the distance the edit panel slides.
		editPanelOffset = (int) (49 * getResources().getDisplayMetrics().density);

		initUI();

		// When a ticket index is passed in, the first folder is opened at once and the index is
		// forwarded so the list activity can go to that ticket.
		int openTicketIndex = getIntent().getIntExtra("REDIRECT_VIEW_TICKET_INDEX", -1);
		if (openTicketIndex > -1) {
			openFolder((String) folderNames.get(0), openTicketIndex);
		}

		setUpContentDescription();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The banner is bound only when not in debug mode, so it may be null here.
		if(bannerWebView != null) {
			bannerWebView.hide();
			bannerWebView.release();
			bannerWebView = null;
		}
	}

	/*
	 * We need to override onKeyDown() function to handle the back key pressed behavior.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the edit panel if edit mode is on; otherwise the activity finishes
		// with a slide-out transition.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if (folderAdapter.isEditMode()) {
				animateEditPanel(false);
			} else {
				finish();
				overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
			}
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The first resume follows onCreate, which already loaded the data; later resumes reload
		// ticketMap to pick up changes saved while another activity was in front, but folderNames
		// is not reloaded here.
		if (skipNextResume) {
			skipNextResume = false;
		} else {
			// Re-load ticket map
			ticketMap = TicketManager.getInstance().getTicketLists(this);
		}
	}

}
