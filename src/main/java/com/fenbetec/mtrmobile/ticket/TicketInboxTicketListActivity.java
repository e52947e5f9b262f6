/*
 * Shows the tickets of one folder as a sectioned list and lets the user open a ticket, select
 * tickets, move them to another folder, delete them or import new ones. onCreate reads the folder
 * name, folder list and folder-to-tickets map from the launching Intent and picks this folder's
 * list, then initUI builds the views and fills the adapter through refreshTicketList. Each change
 * builds a cloned map and passes it to saveTicketMap, which persists it through TicketManager,
 * reloads ticketMap and tickets, and rebuilds the adapter. Moves return from a folder picker with
 * request code 1 and imports with request code 400, both handled in onActivityResult.
 */
package com.fenbetec.mtrmobile.ticket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import appconfig.AppConfig;
import app.ticket2.SectionedTicketAdapter;
import app.ticket2.TicketManager;
import ticket.model.PurchasedTicket;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;

@Deprecated
public class TicketInboxTicketListActivity extends BaseTicketActivity {
	public static final String AEL_SINGLE_JOURNEY_TICKET_NAME = "Airport Express Single Journey QR Code Ticket";
	private TextView titleView;
	
	private LinearLayout editPanel;
	private TextView editButton;
	private Button selectAllButton;
	private Button moveButton;
	private Button deleteButton;
	private Button importButton;
	private ImageView homeIcon;

	private ListView ticketListView;
	private SectionedTicketAdapter ticketAdapter;
	
	/**
	 * This folder's list as stored in ticketMap, with dummy section header entries (non-null
	 * getHeaderForDummyListSectionHeader) mixed in; selected indices from the adapter are used as
	 * positions in this list.
	 */
	private ArrayList tickets;
	/**
	 * Only the real tickets of tickets, in the same order, rebuilt by refreshTicketList and sent
	 * to the detail screen together with a mapped position.
	 */
	private ArrayList allTickets;
	/**
	 * Set only when folderName equals the purchased-tickets folder key, which is also removed from
	 * move targets.
	 */
	private boolean isPurchasedFolder = false;
	private String folderName;
	/**
	 * Names of all folders, read from the Intent; the screen finishes at creation if this is null
	 * or empty.
	 */
	private ArrayList folderList;
	/**
	 * Folder name to ArrayList of PurchasedTicket; replaced with the stored map after every
	 * successful save.
	 */
	private HashMap ticketMap;

	/**
	 * Edit panel slide offset in pixels, 49 dp times density, e.g. 49 × 3.0 = 147 px.
	 */
	private int slideDistance;
	private float density;
	
	private CustomWebView bannerWebView;
	
	/**
	 * Builds the page, wires every button, fills the list once and loads the banner; onCreate
	 * calls it only after folderName, tickets and slideDistance are set, because the title, list
	 * and animations read them.
	 */
	private void initUI() {
		setContentView(R.layout.ticket_inbox_ticket_list_page);
		
		titleView = (TextView) findViewById(R.id.topTitle);
		
		// A null name gets the generic title, the purchased folder gets its localized name, and
		// any other folder shows its own name.
		if (folderName == null) {
			titleView.setText(R.string.Label_Purchased_QR_Code_Ticket);
		}
		else if (isPurchasedFolder) {
			titleView.setText(R.string.ticket_inbox_default_folder);
		}
		else {
			titleView.setText(folderName);	
		}

		editPanel = (LinearLayout) findViewById(R.id.ll_edit_panel);

		// setup listeners
		homeIcon = (ImageView)findViewById(R.id.iv_Home);
		homeIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	//Go the starting page
		    	Intent homeScreen = new Intent(getApplicationContext(), MenuActivity.class);
		    	// CLEAR_TOP reuses an existing menu instance and drops the activities above it;
		    	// finish then removes this screen as well.
		    	homeScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(homeScreen);				
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});	
		
		editButton = (TextView) findViewById(R.id.btn_edit);
		editButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The panel's visibility is the edit-mode state, so the same button enters and
				// leaves edit mode.
				if (editPanel.getVisibility() == View.GONE) {
					setEditMode(true);
				}
				else {
					setEditMode(false);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		selectAllButton = (Button) findViewById(R.id.btn_select_all);
		selectAllButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleSelectAll();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		moveButton = (Button) findViewById(R.id.btn_move);
		moveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnalyticsTracker.trackMoveTickets();
				
				boolean errorShown = false;
				
				// When everything is selected the empty-selection check is skipped, since there is
				// at least the full list to move.
				if (!ticketAdapter.isAllSelected()) {
					ArrayList selectedItems = ticketAdapter.getSelectedItems();
					
					if (selectedItems == null || selectedItems.size() < 1) {
						errorShown = true;
						MtrUtils.showErrorAndFinish(TicketInboxTicketListActivity.this, R.string.error_pls_select_ticket, null);
					}
				}
				
				if (!errorShown) {
					@SuppressWarnings("unchecked")
					ArrayList others = (ArrayList) folderList.clone();
					others.remove("Retrieve purchased tickets");
					// In the purchased folder its name was already removed above; otherwise the
					// current folder is dropped so tickets are not moved onto themselves. Example:
					// folders [purchased, A, B] while viewing A leaves [B].
					if (!isPurchasedFolder) {
						others.remove(folderName);
					}

					if (others.size() < 1) {
						errorShown = true;
						MtrUtils.showErrorAndFinish(TicketInboxTicketListActivity.this, R.string.error_no_other_folder, null);
					}
					else {
						Intent selectFolderIntent = new Intent(
								getApplicationContext(),
								TicketInboxSelectFolderActivity.class);
						selectFolderIntent.putExtra(
								"EXT_TICKET_FOLDER_LIST", others);
						selectFolderIntent
								.putExtra(
										"EXT_SELECT_FOLDER_ACTION_TYPE",
										1);
						// Request code 1 is matched in onActivityResult, which passes the chosen
						// folder to moveTickets.
						startActivityForResult(
								selectFolderIntent,
								1);

						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_in_parent);
					}
					
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		deleteButton = (Button) findViewById(R.id.btn_del);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnalyticsTracker.trackDeleteTickets();
				
				ArrayList selectedItems = ticketAdapter.getSelectedItems();
				
				if (selectedItems == null || selectedItems.size() < 1) {
					MtrUtils.showErrorAndFinish(TicketInboxTicketListActivity.this, R.string.error_pls_select_ticket, null);					
				}
				else {
					@SuppressWarnings("unchecked")
					ArrayList toKeep = (ArrayList) tickets.clone();
					ArrayList qrImagesToDelete = new ArrayList();

					Iterator iterator = selectedItems.iterator();

					while (iterator.hasNext()) {
						Integer index = (Integer) iterator.next();
						
						PurchasedTicket ticketToRemove = (PurchasedTicket) tickets.get(index.intValue());
						// ArrayList.remove(Object) drops the first element equal to the selected
						// ticket.
						toKeep.remove(ticketToRemove);
						
						String path = ticketToRemove.getQrLocalPath();
						
						// Only tickets with a stored QR image path contribute a file name to
						// delete.
						if (path != null && path.length() > 0) {
							String fileName = MtrUtils.getFileNameFromPath(path);
							
							if (fileName != null && fileName.length() > 0) {
								qrImagesToDelete.add(fileName);
							}
						}
					}
					
					// The dialog appears only when at least one entry was actually removed from
					// the copy.
					if (toKeep.size() < tickets.size()) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TicketInboxTicketListActivity.this);
						alertDialogBuilder
							.setMessage(R.string.dialog_ticket_inbox_del_ticket)
							.setPositiveButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									SensorsDataAutoTrackHelper.trackDialog(dialog, which);
								}
							})
							.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									setEditMode(false);
									// Leaves edit mode first, then saves and deletes; nothing is
									// changed if the dialog is dismissed with the other button.
									deleteTickets(toKeep, qrImagesToDelete);
									SensorsDataAutoTrackHelper.trackDialog(dialog, which);
								}
							})
							.show();
					}
					
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		ticketListView = (ListView) findViewById(R.id.lv_ticket);
		ticketAdapter = new SectionedTicketAdapter(this, false);
		allTickets = new ArrayList();
		refreshTicketList(true);

		ticketListView.setAdapter(ticketAdapter);
		ticketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handleTicketClick(position);
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The empty view is added to the list's parent so the ListView can show it while the
		// adapter has no rows.
		View emptyView = inflater.inflate(R.layout.ticket_inbox_ticket_list_empty_view, null, false);
		((ViewGroup) ticketListView.getParent()).addView(emptyView);
		ticketListView.setEmptyView(emptyView);
		
		// The banner is set up only outside debug mode.
		if (!AppConfig.debugMode) {
			bannerWebView = (CustomWebView) findViewById(R.id.cwv_Banner);
			
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float density = getResources().getDisplayMetrics().density;
			float width = metrics.widthPixels / density;
			
			// Wide phones get the longer banner: at least 360 dp and 1440 px wide and not a
			// tablet. Example: 1440 px at density 4.0 is 360 dp and qualifies; 1080 px fails the
			// pixel test.
			if (width >= 360 && metrics.widthPixels >= 1440 && !AppUtils.isTablet(this)) {
				// wider banner on large phone screens
				RelativeLayout.LayoutParams webviewParams = (RelativeLayout.LayoutParams)bannerWebView.getLayoutParams();
				if (webviewParams !=null){
					Resources resource = getResources();
					int bannerWidth = (int)resource.getDimension(R.dimen.ad_banner_width_longer_size) ;
					webviewParams.width =bannerWidth;
					bannerWebView.setLayoutParams(webviewParams);
				}
				
				ImageView noWebView = (ImageView)findViewById(R.id.iv_Banner);
				RelativeLayout.LayoutParams webviewNoParams = (RelativeLayout.LayoutParams)noWebView.getLayoutParams();
				if (webviewNoParams !=null){
					Resources resource = getResources();
					int bannerWidth = (int)resource.getDimension(R.dimen.ad_banner_width_longer_size) ;
					webviewNoParams.width =bannerWidth;
					noWebView.setLayoutParams(webviewNoParams);
				}

				noWebView.setBackgroundResource(MtrUtils.isEnglish() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);		
				bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_ticket_purchase_long_size));				
			}else{
				bannerWebView.loadBanner(mContext, getResources()
						.getInteger(R.integer.ads_zone_ticket_purchase));
			}
		}
	}

	/**
	 * Strips headers left without tickets, saves the map with this folder's list replaced, and
	 * deletes QR image files only after the save succeeds, so a failed save never removes images
	 * of tickets still stored.
	 */
	private void deleteTickets(ArrayList toKeep, ArrayList qrImagesToDelete) {
		ArrayList filteredToKeep = removeSectionHeaders(toKeep);
		HashMap newMap = (HashMap) ticketMap.clone();
		newMap.put(folderName, filteredToKeep);

		boolean success = saveTicketMap(newMap);
				
		if (success) {
			Iterator iterator = qrImagesToDelete.iterator();
			
			while (iterator.hasNext()) {
				String fileToDelete = (String) iterator.next();

				try {
					// Each file is deleted from the "ticket" directory in its own try block, so
					// one failure or exception does not stop the rest.
					boolean deleted = MtrUtils.deleteFileInDir(this, "ticket", fileToDelete);
					
					if (deleted) {
						AppLogger.logErrorMessage("TicketInboxTicketListActivity", "deleteTickets: file deleted: " + fileToDelete);
					}
					else {
						AppLogger.logWarning("TicketInboxTicketListActivity", "deleteTickets: cannot delete file: " + fileToDelete);
					}
				}
				catch (Exception ex) {
					AppLogger.logErrorMessage("TicketInboxTicketListActivity", ex.toString());
					AppLogger.logWarning("TicketInboxTicketListActivity", "deleteTickets: cannot delete file: " + fileToDelete);
				}
			}
		}
	}
	
	/**
	 * The current state is read from the button's label, so the label must be exactly one of the
	 * two resource strings; selecting all switches it to the deselect text and clearing switches
	 * it back.
	 */
	private void toggleSelectAll() {
		String selectAllText = selectAllButton.getText().toString();
		if (selectAllText.equals(getString(R.string.btn_ticket_inbox_select_all))) {
			ticketAdapter.selectAll();
			selectAllButton.setText(R.string.btn_ticket_inbox_deselect_all);
			AccessibilityUtils.setContentDescription(selectAllButton,
					getString(R.string.btn_ticket_inbox_deselect_all),
					AccessibilityRole.NORMAL, mContext);
		} else {
			ticketAdapter.clearSelection();
			selectAllButton.setText(R.string.btn_ticket_inbox_select_all);
			AccessibilityUtils.setContentDescription(selectAllButton,
					getString(R.string.btn_ticket_inbox_select_all),
					AccessibilityRole.NORMAL, mContext);
		}
	}
	
	/**
	 * arg2 is a list position that counts headers; header rows are ignored, in edit mode a tap
	 * toggles selection, and otherwise the position is mapped to a ticket index and the detail
	 * screen opens.
	 */
	private void handleTicketClick(int arg2) {
		// view type 1 is a section header
		if (ticketAdapter.getItemViewType(arg2) == 1) {
			return;
		}
		
		if (ticketAdapter.isEditMode()) {
			ticketAdapter.toggleSelection(arg2);
		} else {
			int position = ticketAdapter.getMappedPosition(arg2);

			// -1 means the position does not map to a ticket, so nothing opens.
			if (position == -1) {
				return;
			}

			Intent newIntent = new Intent(getApplicationContext(),
					TicketInboxDetailActivity.class);
			newIntent.putExtra("EXT_TICKET_FOLDER_NAME",
					folderName);
			newIntent.putExtra("EXT_TICKET_PATH_LIST_POS",
					position);
			newIntent
					.putExtra("EXT_TICKET_LIST", allTickets);
			startActivity(newIntent);
			
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_in_parent);
		}
	}

	/**
	 * Copies the chosen files into the folder, merges them into that folder's stored list and
	 * saves; any null copy result, exception or failed save falls through to the generic toast at
	 * the end.
	 */
	private void importTickets(String folderNameToImport, ArrayList filePaths) {
		ArrayList importedTickets = MtrUtils.copyImportedTickets(this, folderNameToImport, filePaths);

		if (importedTickets != null) {
			try {
				HashMap newMap;

				// Reads the current map from TicketManager rather than ticketMap; with no stored
				// map a new one is started.
				if (TicketManager.getInstance().getTicketLists(this) == null) {
					newMap = new HashMap();
				} else {
					newMap = (HashMap) TicketManager.getInstance()
							.getTicketLists(this).clone();
				}

				ArrayList existingList = (ArrayList) newMap.get(folderNameToImport);

				if (existingList == null) {
					existingList = new ArrayList();
				}

				// Imported tickets are merged into the existing list and sorted together before
				// saving.
				ArrayList merged = MtrUtils.mergeAndSortTickets(existingList, importedTickets);

				newMap.put(folderNameToImport, merged);

				if (saveTicketMap(newMap)) {
					setEditMode(false);
					MtrUtils.showToastAndFinish(this, String.format(getResources().getString(R.string.ticket_inbox_import_success), folderNameToImport), null);
					// Returns so that the generic failure toast below is shown only when the
					// import did not complete.
					return;
				}
			}
			catch (Exception ex) {
				AppLogger.logErrorMessage("TicketInboxTicketListActivity", ex.toString());
			}
		}

		MtrUtils.showToastAndFinish(this, null, null);
	}

	/**
	 * Moves the selected tickets into targetFolderName by saving one map in which both folders'
	 * lists are replaced.
	 */
	private void moveTickets(String targetFolderName) {		
		// Without folders or stored tickets nothing can be moved, so the screen shows the generic
		// toast and finishes.
		if (folderList == null || folderList.size() < 1 || ticketMap == null || ticketMap.size() < 1) {
			MtrUtils.showToastAndFinish(this, null, this);			
			return;
		}
		
		try {
			if (folderList.contains(targetFolderName)) {
				ArrayList selectedItems = ticketAdapter.getSelectedItems();
				
				if (selectedItems == null || selectedItems.size() < 1) {
					MtrUtils.showErrorAndFinish(TicketInboxTicketListActivity.this, R.string.error_pls_select_ticket, null);					
					return;
				}
				
				@SuppressWarnings("unchecked")
				ArrayList toKeep = (ArrayList) tickets.clone();
				
				ArrayList otherTickets = (ArrayList) ticketMap.get(targetFolderName);
				
				if (otherTickets == null) {
					otherTickets = new ArrayList();
				}
				else {
					// The target list is cloned so the map's stored list is not changed before the
					// save.
					otherTickets = (ArrayList) otherTickets.clone();
				}
				
				int toMoveCount = 0;
				ArrayList toMove = new ArrayList();
				PurchasedTicket ticketToMove;
				
				Iterator iterator = selectedItems.iterator();
				
				while (iterator.hasNext()) {
					Integer index = (Integer) iterator.next();
					// The same selected ticket is added to the moving list and removed from the
					// copy of this folder.
					ticketToMove = (PurchasedTicket) tickets.get(index.intValue());
					toMove.add(ticketToMove);
					toKeep.remove(tickets.get(index.intValue()));
					toMoveCount++;
				}
				
				if (toMoveCount > 0) {
					// Removing tickets can leave headers with nothing under them, so they are
					// stripped before saving.
					ArrayList filteredToKeep = removeSectionHeaders(toKeep);
					
					ArrayList merged = MtrUtils.mergeAndSortTickets(otherTickets, toMove);

					HashMap newMap = (HashMap) ticketMap.clone();
					newMap.put(folderName, filteredToKeep);
					// Both folder entries change in a single map so a save moves tickets without
					// copying or losing them.
					newMap.put(targetFolderName, merged);
					
					boolean success = saveTicketMap(newMap);
							
					if (success) {
						setEditMode(false);
					}
				}
				else {
					MtrUtils.showErrorAndFinish(TicketInboxTicketListActivity.this, R.string.error_pls_select_ticket, null);					
				}
			}
			else {
				MtrUtils.showToastAndFinish(this, null, null);
			}
		}
		catch (Exception ex) {
			// Any exception, such as a bad cast or index, ends with the generic toast.
			AppLogger.logErrorMessage("TicketInboxTicketListActivity", ex.toString());
			MtrUtils.showToastAndFinish(this, null, null);
		}		
	}
	
	/**
	 * Sets spoken descriptions for the header controls; it runs after initUI because the views
	 * must already be found.
	 */
	private void setUpContentDescription() {
		AccessibilityUtils.setContentDescription(homeIcon, getString(R.string.talkback_bffd_home_button), AccessibilityRole.NORMAL, this);

		AccessibilityUtils.setContentDescription(titleView, titleView.getText().toString(),	AccessibilityRole.HEADING, this);
		
		AccessibilityUtils.setContentDescription(editButton, getString(R.string.talkback_ticket_inbox_edit), 
				AccessibilityRole.NORMAL, this);
		
		AccessibilityUtils.setContentDescription(selectAllButton, getString(R.string.btn_ticket_inbox_select_all), 
				AccessibilityRole.NORMAL, this);
		
		AccessibilityUtils.setContentDescription(moveButton, getString(R.string.btn_ticket_inbox_move), 
				AccessibilityRole.NORMAL, this);
		
		AccessibilityUtils.setContentDescription(deleteButton, getString(R.string.btn_ticket_inbox_del), 
				AccessibilityRole.NORMAL, this);
		
		AccessibilityUtils.setContentDescription(importButton, getString(R.string.talkback_ticket_inbox_import), 
				AccessibilityRole.NORMAL, this);
	}
	
	// removes section headers that are not followed by a ticket
	private ArrayList removeSectionHeaders(ArrayList list) {
		// Works on a copy while scanning the original. Example: [H1, H2, T, H3] drops H1 (followed
		// by a header) and H3 (last entry), giving [H2, T].
		@SuppressWarnings("unchecked")
		ArrayList clone = (ArrayList) list.clone();
		
		for (int i = 0; i < list.size(); i++) {
			PurchasedTicket ticket = (PurchasedTicket) list.get(i);
			
			if (ticket.getHeaderForDummyListSectionHeader() == null) {
				//non-section header
				continue;
			}
			else {
				if (i + 1 < list.size()) {
					PurchasedTicket nextTicket = (PurchasedTicket) list.get(i + 1);
					
					if (nextTicket.getHeaderForDummyListSectionHeader() == null) {
						//not remove this section header
						continue;
					}
					else {
						//2 headers in a row, remove
						clone.remove(list.get(i));
					}
				}
				else {
					//last entry, remove
					clone.remove(list.get(i));					
				}
			}
		}
		
		return clone;
	}	
	
	/**
	 * Disables the edit button until the slide ends so it cannot be toggled mid-animation;
	 * entering slides the panel up from slideDistance, leaving slides it down and then hides it.
	 */
	private void setEditMode(boolean editMode) {
		editButton.setEnabled(false);
		
		ticketAdapter.setEditMode(editMode);

		if (editMode == true) {

			editButton.setText(R.string.Button_Cancel);
			TranslateAnimation anim = new TranslateAnimation(0, 0,
					slideDistance, 0);
			anim.setDuration(500);

			editPanel.clearAnimation();
			editPanel.setAnimation(anim);

			anim.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					editButton.setEnabled(true);
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationStart(Animation animation) {
				}
			});

			editPanel.setVisibility(View.VISIBLE);
			AccessibilityUtils.setContentDescription(editButton,
					getString(R.string.talkback_ticket_inbox_cancel),
					AccessibilityRole.NORMAL, this);
			anim.startNow();

		}// editMode==true
		else {
			editButton.setText(R.string.btn_ticket_inbox_edit);
			
			TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
					slideDistance);
			anim.setDuration(500);

			editPanel.clearAnimation();
			editPanel.setAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					editPanel.setVisibility(View.GONE);
										
					// The deselect label means everything is selected, so toggling clears the
					// selection and restores the select-all label before the next entry.
					if (selectAllButton.getText().equals(getResources().getString(R.string.btn_ticket_inbox_deselect_all))) {
						toggleSelectAll();
					}
					
					editButton.setEnabled(true);
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationStart(Animation animation) {
				}
			});

			AccessibilityUtils.setContentDescription(editButton,
					getString(R.string.talkback_ticket_inbox_edit),
					AccessibilityRole.NORMAL, this);

			anim.startNow();
		}// edit mode==false
	}
	
	/**
	 * isFresh is true only from initUI, where the adapter and allTickets are new; after a save the
	 * adapter is reset, allTickets rebuilt, and the adapter notified. Headers go to the adapter as
	 * section items and never into allTickets.
	 */
	private void refreshTicketList(boolean isFresh) {
		if (!isFresh) {
			ticketAdapter.reset();
			
			allTickets = new ArrayList();
		}

		if (tickets != null && tickets.size() > 0) {
			Iterator iterator = tickets.iterator();
			
			while (iterator.hasNext()) {
				PurchasedTicket ticket = (PurchasedTicket) iterator.next();
				
				if (ticket.getHeaderForDummyListSectionHeader() == null) {
					ticketAdapter.addItem(ticket);
					allTickets.add(ticket);
				}
				else {
					ticketAdapter.addSectionItem(ticket);
				}
			}
		}
		
		if (!isFresh) {
			ticketAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Persists newMap through TicketManager; on success reloads ticketMap and this folder's
	 * tickets from storage and redraws the list, otherwise shows the generic toast and returns
	 * false.
	 */
	private boolean saveTicketMap(HashMap newMap) {
		boolean success = false;
		
		if (TicketManager.getInstance().saveTicketLists(this, newMap)) {			
			ticketMap = TicketManager.getInstance().getTicketLists(this);

			tickets = (ArrayList) ticketMap.get(folderName);

			refreshTicketList(false);

			success = true;
		} else {
			MtrUtils.showToastAndFinish(this, null, null);
		}
		
		return success;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_OK) {
			return;
		}
		
		if (requestCode == 1) {
			String targetFolderName = data.getStringExtra("EXT_SELECTED_FOLDER_NAME");

			if (targetFolderName != null) {
				moveTickets(targetFolderName);
			}
		}
		else if (requestCode == 400) {
			if (data != null && data.getExtras() != null) {
				ArrayList filePaths = data.getExtras().getStringArrayList("MULTIPLEFILENAMES");
				
				if (folderName != null && filePaths != null && filePaths.size() > 0) {
					importTickets(folderName, filePaths);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		folderName = intent.getStringExtra("EXT_TICKET_FOLDER_NAME");

		// Opening the purchased folder resets the stored count of new purchased tickets to 0 if it
		// was positive.
		if (folderName.equals("Retrieve purchased tickets")) {
			isPurchasedFolder = true;
			
			SharedPreferences sharedPreference = this.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
			
			int newPurchasedTicketNum = sharedPreference.getInt("NEW_PURCHASED_TICKET", 0);
			
			if (newPurchasedTicketNum > 0) {
				SharedPreferences.Editor editor = sharedPreference.edit();
				editor.putInt("NEW_PURCHASED_TICKET", 0);
				// commit writes the preference synchronously before the list is shown.
				editor.commit();
			}
		}

		try {
			folderList = (ArrayList) intent.getSerializableExtra("EXT_TICKET_FOLDER_LIST");
			ticketMap = (HashMap) intent.getSerializableExtra("EXT_TICKET_LIST_MAP");
		}
		catch (ClassCastException ex) {
			AppLogger.logErrorMessage("TicketInboxTicketListActivity", ex.toString());
			folderList = null;
			ticketMap = null;
		}
		
		// Without a folder list or a ticket map the screen shows the generic toast and finishes
		// before any view is built.
		if (folderList == null || folderList.size() < 1 || ticketMap == null) {
			MtrUtils.showToastAndFinish(this, null, this);			
			return;				
		}

		tickets = (ArrayList) ticketMap.get(folderName);

		if (folderList == null) {
			tickets = new ArrayList();
		}

		density = getResources().getDisplayMetrics().density;
		// Density is read before initUI because setEditMode uses slideDistance for both slide
		// directions.
		slideDistance = (int) (49 * density);

		initUI();
		
		// A redirect index opens a ticket right after the list is built; it is treated as a list
		// position, headers counted.
		int redirectViewTicketIndex = intent.getIntExtra("REDIRECT_VIEW_TICKET_INDEX", -1);
		
		if (redirectViewTicketIndex > -1) {
			handleTicketClick(redirectViewTicketIndex);
		}
		
		setUpContentDescription();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (ticketAdapter.isEditMode()) {
				setEditMode(false);
			}
			else {
				finish();
				
				overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);				
			}
			return false;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (bannerWebView != null) {
			bannerWebView.hide();
			bannerWebView.release();
			bannerWebView = null;
		}
	}

}
