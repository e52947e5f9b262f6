/*
 * Shows a list of ticket folder names received from the caller and returns the chosen name to it
 * as an activity result. onCreate reads the action type and folder list from the intent, then
 * builds the list UI. For the import action a "+ new folder" row is put at the top; tapping it
 * opens a dialog for a new name, which is checked before being returned. Every path that returns a
 * name goes through finishWithFolder, which sets RESULT_OK with the name and closes the page with
 * a slide-out animation.
 */
package com.fenbetec.mtrmobile.ticket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class TicketInboxSelectFolderActivity extends baseActivity {

    /**
     * Action code that adds the "+ new folder" row and the new-folder dialog; any other
     * non-negative value gives a plain selection list.
     */
    private static final int ACTION_TYPE_IMPORT = 2;

    private int actionType;
    private Context appContext;
    private LayoutInflater layoutInflater;

    private Button cancelButton;
    private TextView titleView;

    /**
     * Holds the list from the intent extra; when it is non-null, folderNames points at the same
     * object, so the row added at index 0 is in both.
     */
    private ArrayList ticketFolders;
    private ArrayList folderNames;
    private ListView folderListView;

    private ArrayAdapter folderAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this;
        // Kept in a field because the adapter's getView inflates rows with it.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // -1 is the default when the extra is absent, and it is treated as "no action given".
        actionType = getIntent().getIntExtra("EXT_SELECT_FOLDER_ACTION_TYPE", -1);
        if (actionType == -1) { finish(); }

        try {
            // A null extra simply leaves the list null; only a cast failure reaches the catch,
            // which logs it and clears the list.
            ticketFolders = (ArrayList) getIntent().getSerializableExtra("EXT_TICKET_FOLDER_LIST");
        } catch (ClassCastException ex) {
            AppLogger.logErrorMessage("TicketInboxSelectFolderActivity", ex.toString());
            ticketFolders = null;
        }

        folderNames = ticketFolders;

        // For import, a null list becomes an empty one so the page can still offer "+ new folder".
        // Other actions close the page and stop here if there is no folder to choose.
        if (actionType == ACTION_TYPE_IMPORT) {
            if (folderNames == null) { folderNames = new ArrayList(); }
            // add "+ new folder" item at the top of the list
            folderNames.add(0, getResources().getString(R.string.ticket_inbox_select_page_new));
        } else {
            // check for valid folder list; don't do this for ACTION_TYPE_IMPORT as we will add the '+new folder' item
            if (folderNames == null || folderNames.size() < 1) { finish(); return; }
        }

        // Content descriptions read the title text, so they are set only after initUI has filled
        // it in.
        initUI();
        setUpContentDescription();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the page with the same slide-out animation as Cancel, then still passes the
        // key to the superclass.
        if ( keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        }

        return super.onKeyDown( keyCode, event);
    }

/*
Page behaviour by action type:

 ACTION_TYPE_IMPORT     Folder list with a "+ new folder" item at the top of the list.
                        If an existing folder is selected, return the selected folder name.
                        If "+ new folder" is clicked, open a dialog with an edittext field to allow
                        user to input new folder name, then return the new name.

 Other actions          Folder list, cannot add new folder. Return the selected folder.

----------------------------------------------------------------------------------------------------------------------
 Note: the return value of the folder name is passed to caller activity via RESULT_OK, with intent EXT_SELECTED_FOLDER_NAME
       In addition, for ACTION_TYPE_IMPORT, EXT_IS_NEW_FOLDER tells whether a new folder was added.
 */


    /***************************************************************************************************

                                 Initialisation

    ************************************************************************************************* */
    private void initUI() {

        setContentView(R.layout.ticket_inbox_select_folder_page);

        titleView = (TextView) findViewById(R.ViewIds.topTitle);
        // The title depends only on whether this is the import action.
        if (actionType == ACTION_TYPE_IMPORT) {
            titleView.setText(R.string.ticket_inbox_select_page_import);
        } else {
            titleView.setText(R.string.Label_Purchased_QR_Code_Ticket);
        }

        cancelButton = (Button) findViewById(R.ViewIds.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                // Analytics tracking runs after finish, so the click is still recorded as the page
                // closes.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        folderListView = (ListView) findViewById(R.ViewIds.lv_folder);

        // ListAdapter for folder list
        folderAdapter = new ArrayAdapter(this, R.layout.ticket_inbox_select_folder_list_item,
                                         R.ViewIds.tv_folder_name, folderNames) {

            TextView folderNameView;

            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                // A recycled row view is reused; only a new row is inflated.
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.ticket_inbox_select_folder_list_item, parent, false);
                }

                folderNameView = (TextView) view.findViewById(R.ViewIds.tv_folder_name);
                // Text and accessibility label are both taken from folderNames by position, so
                // index 0 for import reads as the "+ new folder" label.
                folderNameView.setText((CharSequence) folderNames.get(position));

                AccessibilityUtils.setAccessibilityInfo(view, (String) folderNames.get(position), AccessibilityUtils.AccessibilityRole.BUTTON, appContext);

                return view;
            }
        };
        folderListView.setAdapter(folderAdapter);

        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Guards against a tapped position that has no entry in folderNames, showing a
                // short message instead of returning anything.
                if (folderNames == null || position >= folderNames.size() ||
                        folderNames.get(position) == null) {
                    Toast.makeText(TicketInboxSelectFolderActivity.this, "no such folder", Toast.LENGTH_SHORT).show();
                 } else {
                    // open a dialog to input new folder name when this is an import action & the clicked item is "+ new folder"
                    if (position == 0 && actionType == ACTION_TYPE_IMPORT) {
                        showNewFolderDialog();
                    } else {
                        finishWithFolder((String) folderNames.get(position), false);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /***************************************************************************************************

                                           Functions

     ************************************************************************************************* */


    // Returns the chosen folder name to the caller and closes the page.
    private void finishWithFolder(String folderName, boolean isNewFolder) {

        Intent intent = new Intent();

        // The new-folder flag is sent only for the import action; other callers receive just the
        // name.
        if (actionType == ACTION_TYPE_IMPORT) {
            intent.putExtra("EXT_IS_NEW_FOLDER", isNewFolder);
        }
        intent.putExtra("EXT_SELECTED_FOLDER_NAME", folderName);

        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }


    private void showNewFolderDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.ticket_inbox_new_folder_dialog, null);

        final EditText folderNameEditText = (EditText) dialogView.findViewById(R.ViewIds.et_folder_name);

        TextView message = (TextView) dialogView.findViewById(R.ViewIds.tv_msg);
        message.setText(R.string.dialog_ticket_inbox_new_folder);

        // Caps the typed name at 20 characters.
        folderNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        folderNameEditText.setLines(1);

        // swallow the enter key so the name stays on one line
        folderNameEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Consuming ENTER on key-down keeps it from adding a line break. Returning false
                // for every other key lets normal typing through.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        builder.setView(dialogView);
        // The negative button carries the OK label and does the confirm work, while the positive
        // button is labelled Cancel and only records the click.
        builder.setNegativeButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String inputString = folderNameEditText.getText().toString();
                boolean inputValidFlag = true;

                if (inputString != null) {
                    // Whitespace is trimmed first, so "  Trips " is checked and returned as
                    // "Trips", and input made only of spaces counts as empty.
                    String folderName = inputString.trim();

                    if (folderName.length() > 0) {
                        inputValidFlag = true;
                        // The duplicate check uses exact, case-sensitive string equality against
                        // ticketFolders. On import that list also holds the "+ new folder" label,
                        // so typing that exact label is rejected too. A duplicate shows an error
                        // and returns nothing.
                        if (ticketFolders != null && ticketFolders.contains(folderName)) {
                            Toast.makeText(TicketInboxSelectFolderActivity.this, R.string.error_folder_already_exist, Toast.LENGTH_SHORT).show();
                        } else {
                            finishWithFolder(folderName, true);
                        }

                    } else { inputValidFlag = false; }

                } else { inputValidFlag = false; }

                // Empty input shows the "please enter a name" message. In both error cases the
                // dialog still closes, as AlertDialog does after a button click, so the user must
                // tap "+ new folder" again.
                if (!inputValidFlag) {
                    Toast.makeText(TicketInboxSelectFolderActivity.this, R.string.error_pls_enter_folder_name, Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
            }
        });
        builder.setPositiveButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
            }
        });

        Dialog dialog = builder.create();
        // Asks for the soft keyboard to be shown as the dialog opens, so the name can be typed
        // right away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.show();
    }

    /***************************************************************************************************

                                           Accessibility

    ************************************************************************************************* */
    private void setUpContentDescription() {
        // The title is announced as a heading with whatever text initUI set, and Cancel gets the
        // same localised label as the dialog's Cancel button.
        AccessibilityUtils.setAccessibilityInfo(titleView, titleView.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING, this);
        AccessibilityUtils.setAccessibilityInfo(cancelButton, getString(R.string.Button_Cancel), AccessibilityUtils.AccessibilityRole.NORMAL, this);
    }



}
