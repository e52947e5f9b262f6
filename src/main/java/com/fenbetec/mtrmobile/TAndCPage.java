/*
 * Shows one kind of terms text (app, app-only, app PICS, journey planner, light rail or one bus
 * route) in a ListView. Each kind is cached as one text file per language under the app's external
 * files databases folder, with the cached copy's date in the "TAndCPage" SharedPreferences.
 * onCreate picks the kind from intent extras and posts message 2 when the current-language file is
 * missing and the network is down, else message 1. The main-thread handler then calls
 * loadTermsFiles, which refreshes both languages on a worker thread when stale and then posts
 * message 0, which reads the cached file into the list.
 */
package com.fenbetec.mtrmobile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.cp.mtr.http.MTRHttpController;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.TermsHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class TAndCPage extends baseActivity {
    private MTRHttpController httpController;

    private ListView listView;
    private TextView titleView;
    private ProgressDialog progressDialog;

    private ArrayList items;
    /**
     * Entries of the terms text after TermsHelper.splitTerms; the adapter is built on this list.
     */
    private ArrayList routes;
    private TermsHelper.TermsAdapter adapter;

    private Thread loadThread;
    /**
     * Text being assembled on the load thread; reset before and after each file is written.
     */
    private String content = "";
    /**
     * True when loadTermsFiles found the stored date stale or the current-language file missing.
     */
    boolean needsDownload = false;
    private static final String LOGNAME = "TAndCPage";
    private String routeNo;

    /**
     * Stays APP unless onCreate finds one of the type extras.
     */
    private TermsType termsType = TermsType.APP;
    public enum TermsType {APP, APP_ONLY, APP_PICS, JP, LR, BUS};

    /**
     * Releases the items list; called before each rebuild of the list and on destroy.
     */
    private void clearItems() {
        if (items != null) {
            for (Object obj: items) {
            }
            items.clear();
            items = null;
        }
    }

    /**
     * Handler on the main looper, so the load thread's message 0 updates the list on the UI
     * thread.
     */
    private Handler handler = new TAndCPageHandler(this);

    /**
     * 0: shows the cached file of the current language; 1: loads the files of the page's type;
     * 2: tells that there is no network.
     */
    private static class TAndCPageHandler extends Handler {
        private final TAndCPage page;

        TAndCPageHandler(TAndCPage page) {
            super(android.os.Looper.getMainLooper());
            this.page = page;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Messages that arrive after the page started finishing are dropped, so no dialog or
            // list is touched then.
            if (page.isFinishing()) return;
            AppUpdateManager m = AppUpdateManager.getAppUpdateManager();
            switch (msg.what) {
                case 0:
                    // Closes the progress dialog opened by loadTermsFiles before the text is
                    // shown.
                    if (page.progressDialog != null && page.progressDialog.isShowing()) page.progressDialog.dismiss();
                    page.showRouteList(page.readTermsFile());
                    break;
                case 1:
                    // Each type passes its preference key, its English and Chinese file names, and
                    // the update time and URL that AppUpdateManager holds for it.
                    if (page.termsType == TermsType.APP) {
                        page.loadTermsFiles("TAndC_Date", "TnC_En.txt", "TnC_Zh.txt", m.getAppTNCLastUpdateTime(), m.getAppTNCURL());
                    } else if (page.termsType == TermsType.APP_ONLY) {
                        page.loadTermsFiles("TAndC_Only_Date", "TnC_Only_En.txt", "TnC_Only_Zh.txt", m.getAppTNCOnlyUpdateTime(), m.getAppTNCOnlyURL());
                    } else if (page.termsType == TermsType.APP_PICS) {
                        page.loadTermsFiles("App_Pics_Date", "App_PICS_En.txt", "App_PICS_Zh.txt", m.getAppPicsUpdateTime(), m.getAppPicsURL());
                    } else if (page.termsType == TermsType.LR) {
                        page.loadTermsFiles("LRTAndC_Date", "LRTnC_En.txt", "LRTnC_Zh.txt", m.getLRTNCLastUpdateTime(), m.getLRTNCURL());
                    } else if (page.termsType == TermsType.BUS) {
                        // Bus file names embed the route number looked up in onCreate.
                        page.loadTermsFiles("BusTAndC_Date", String.format("BUSTnC_En_%s.txt", page.routeNo), String.format("BUSTnC_Zh_%s.txt", page.routeNo), m.getBusTNCLastUpdateTime(), m.getBusTNCURL());
                    } else {
                        // The remaining type is JP, since every other TermsType value is tested
                        // above.
                        page.loadTermsFiles("JPTAndC_Date", "JPTnC_En.txt", "JPTnC_Zh.txt", m.getJPTNCLastUpdateTime(), m.getJPTNCURL());
                    }
                    break;
                case 2:
                    // Shown when onCreate found no cached file and no network; nothing is loaded
                    // in that case.
                    new android.app.AlertDialog.Builder(page).setMessage(R.string.Alert_Title_NoNetwork)
                            .setPositiveButton(R.string.btn_ok, null).show();
                    break;
            }
        }
    }

    /** The cached terms text of the page's type in the current language ("" when absent). */
    private String readTermsFile() {
        // Picks the same file name that onCreate and loadTermsFiles use for this type and the
        // current language.
        String name;
        boolean en = MtrUtils.isEnglish();
        if (termsType == TermsType.APP) name = en ? "TnC_En.txt" : "TnC_Zh.txt";
        else if (termsType == TermsType.APP_ONLY) name = en ? "TnC_Only_En.txt" : "TnC_Only_Zh.txt";
        else if (termsType == TermsType.APP_PICS) name = en ? "App_PICS_En.txt" : "App_PICS_Zh.txt";
        else if (termsType == TermsType.LR) name = en ? "LRTnC_En.txt" : "LRTnC_Zh.txt";
        else if (termsType == TermsType.BUS) name = String.format(en ? "BUSTnC_En_%s.txt" : "BUSTnC_Zh_%s.txt", routeNo);
        else name = en ? "JPTnC_En.txt" : "JPTnC_Zh.txt";
        File file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/", name);
        StringBuilder text = new StringBuilder();
        // Every line gets a '\n' appended, so non-empty text ends with a newline.
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) text.append(line).append('\n');
        } catch (IOException e) {
            // A missing or unreadable file is only logged, so the list receives whatever was read,
            // "" when the file is absent.
            AppLogger.logException(LOGNAME, LOGNAME, e);
        }
        return text.toString();
    }

    /**
     * The last parameter, despite its name, carries the URL from AppUpdateManager and is what the
     * fetch calls receive; within this method it hides the termsType field. The dialog shown here
     * is closed by message 0.
     */
    private void loadTermsFiles(final String dateKey, final String engFileName, final String chiFileName, final String updateDate, final String termsType) {
        progressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.Loading), true);
    	// The cache is reused only when the stored date equals updateDate and the current-language
    	// file exists; the other language's file is not checked. Example: stored "A", updateDate
    	// "A" and the file present means no download and an immediate message 0.
    	if (getSharedPreferences(LOGNAME, MODE_PRIVATE).getString(dateKey, "").equals(updateDate)&&new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/",MtrUtils.isEnglish()?engFileName:chiFileName).exists()) {
    		needsDownload = false;
    	} else {
    		needsDownload = true;
    	}

    	if (needsDownload) {
    		loadThread = new Thread() {
    			public void run() {
            		content = "";
            		// Cleared by any failed write so the date is not stored and the next open
            		// downloads again.
            		boolean complete = true;

            		// download English file
                    File file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/",engFileName);
            		List source = null;
            		// The preference key doubles as the selector for which fetch method to call.
            		if (dateKey.equals("JPTAndC_Date") || dateKey.equals("LRTAndC_Date")) {
                		source = httpController.journey_planner_get_tandc("eng", termsType);
            		} else if (dateKey.equals("BusTAndC_Date")) {
                		source = httpController.bus_get_tandc("eng", termsType);
            		} else if (dateKey.equals("TAndC_Date")) {
                		source = httpController.more_page_get_tandc("eng", termsType);
            		} else if (dateKey.equals("TAndC_Only_Date")) {
                		source = httpController.more_page_get_tandc("eng", termsType);
            		} else if (dateKey.equals("App_Pics_Date")) {
                		source = httpController.more_page_get_tandc("eng", termsType);
            		}
            		// A null result leaves the English file untouched and, through the check
            		// further down, keeps the stored date unchanged.
            		if (source != null) {
            			// Bus data comes as one list per route: element 0 names the file and the
            			// rest are paragraphs, so one download writes a file for every route
            			// returned. Example: ["12", "A", "B"] writes "A\n\nB\n\n" to
            			// BUSTnC_En_12.txt.
            			if (dateKey.equals("BusTAndC_Date")) {
            				for (int n= 0; n < source.size(); n++) {
                        		List e = (List) source.get(n);
                        		for (int i = 0; i < e.size(); i++) {
                        			if (i == 0) {
                                        file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/", String.format("BUSTnC_En_%s.txt",e.get(i)));
                        			} else {
                                        content += e.get(i)+"\n\n";
                        			}
                        		}
                                try (FileWriter tC_writer = new FileWriter(file);
                                     BufferedWriter tC_buffer_writer = new BufferedWriter(tC_writer)) {
                                    tC_buffer_writer.write(content);
                                } catch (IOException e1) {
                                    AppLogger.logException(LOGNAME, LOGNAME, e1);
                                    complete = false;
                                }
                                // Reset so the next route's file does not get this route's
                                // paragraphs.
                                content = "";
                            }
            			} else {
            				// Each element is followed by a blank line: ["A", "B"] becomes
            				// "A\n\nB\n\n".
            				for (int i = 0; i < source.size(); i++) {
                        		content += source.get(i)+"\n\n";
                        	}
                            try (FileWriter tC_writer = new FileWriter(file);
                                 BufferedWriter tC_buffer_writer = new BufferedWriter(tC_writer)) {
                                tC_buffer_writer.write(content);
                                content = "";
                            } catch (IOException e) {
                                AppLogger.logException(LOGNAME, LOGNAME, e);
                                complete = false;
                            }
            			}
            		}

            		// Clears text left over from a failed English write before the Chinese pass.
            		content = "";

            		// download Chinese file
                    file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/",chiFileName);
            		List source2 = null;
            		if (dateKey.equals("JPTAndC_Date") || dateKey.equals("LRTAndC_Date")) {
            			source2 = httpController.journey_planner_get_tandc("chi", termsType);
            		} else if (dateKey.equals("BusTAndC_Date")) {
                		source2 = httpController.bus_get_tandc("chi", termsType);
            		} else if (dateKey.equals("TAndC_Date")) {
                		source2 = httpController.more_page_get_tandc("chi", termsType);
            		} else if (dateKey.equals("TAndC_Only_Date")) {
                		source2 = httpController.more_page_get_tandc("chi", termsType);
            		} else if (dateKey.equals("App_Pics_Date")) {
                		source2 = httpController.more_page_get_tandc("chi", termsType);
            		}
            		if (source2 != null) {
                        if (dateKey.equals("BusTAndC_Date")) {
                            for (int n= 0; n < source2.size(); n++) {
                                List e = (List) source2.get(n);
                                for (int i = 0; i < e.size(); i++) {
                                    if (i == 0) {
                                        file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/", String.format("BUSTnC_Zh_%s.txt",e.get(i)));
                                    } else {
                                        content += e.get(i)+"\n\n";
                                    }
                                }
                                try (FileWriter tC_writer = new FileWriter(file);
                                     BufferedWriter tC_buffer_writer = new BufferedWriter(tC_writer)) {
                                    tC_buffer_writer.write(content);
                                } catch (IOException e1) {
                                    AppLogger.logException(LOGNAME, LOGNAME, e1);
                                    complete = false;
                                }
                                content = "";
                            }
                        } else{
        				for (int i = 0; i < source2.size(); i++) {
                    		content += source2.get(i)+"\n\n";
                    	}
                    	try (FileWriter tC_writer = new FileWriter(file);
                             BufferedWriter tC_buffer_writer = new BufferedWriter(tC_writer)) {
                            tC_buffer_writer.write(content);
                            content = "";
                        } catch (IOException e) {
                            AppLogger.logException(LOGNAME, LOGNAME, e);
                            complete = false;
                        }
            		}
                    }

            		// updateDate is saved only when both passes fetched and wrote their files. A
            		// later open skips downloading whenever the current-language file exists.
            		if (complete && source != null && source2 != null) {
            		SharedPreferences.Editor editor = getSharedPreferences(LOGNAME, MODE_PRIVATE).edit();
                    editor.putString(dateKey, updateDate);
                    // commit writes synchronously; this runs on the load thread, not the UI
                    // thread.
                    editor.commit();
            		}

            		// Sent whether or not the download worked, so the page shows whatever file is
            		// cached.
            		handler.sendEmptyMessage(0);
    			}
    		};
    		loadThread.start();
    	} else {
    		// Cache is current: show it without a worker thread.
    		handler.sendEmptyMessage(0);
    	}
    }

    private void showRouteList(String _routes) {
    	// Old entries are released before the adapter is rebuilt from the new text.
    	clearItems();
        items = new ArrayList();

        routes = TermsHelper.splitTerms(_routes);
        adapter = TermsHelper.createAdapter(mContext, routes);

        listView.setAdapter(adapter);
    }

    private void setUpContentDescription() {
        String talkbackString = "";
        // Only the APP type gets the plain title for screen readers; every other type gets the
        // conditions variant.
        if (termsType == TermsType.APP) {
            talkbackString = getString(R.string.talkback_fare_detail_fare_t_and_c_title);
        } else {
            talkbackString = getString(R.string.talkback_fare_detail_fare_t_and_c_title_conditions);
        }
        AccessibilityUtils.setContentDescription(titleView, talkbackString, AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jp_t_and_c_page);
        titleView = (TextView) findViewById(R.id.tv_TitleTAndC);

        httpController = MTRHttpController.shareInstance(this.getApplicationContext());

        final Bundle extras = this.getIntent().getExtras();
        // Extras are checked in this order and the first match wins; with none set the type stays
        // APP.
        if(extras.getBoolean("key_isjptandc")){
            termsType = TermsType.JP;
        } else if(extras.getBoolean("key_lrjptandc")){
            termsType = TermsType.LR;
        } else if(!TextUtils.isEmpty(extras.getString("key_busjptandc"))){
            termsType = TermsType.BUS;
            // The bus route id from the extra is turned into the route number that names the bus
            // files.
            routeNo = BusManager.getInstance().getBusRouteByRouteId(mContext, extras.getString("key_busjptandc")).getRouteNo();
        }

        try {
            // A present KEY_TNC_TYPE overrides the type from above: APP_ONLY is kept as is and any
            // other value becomes APP_PICS; a failing cast is logged and leaves the earlier type.
            TermsType _termsType = (TermsType) extras.getSerializable("KEY_TNC_TYPE");
            if (_termsType != null) {
                if (TermsType.APP_ONLY.equals(_termsType)) {
                    termsType = TermsType.APP_ONLY;
                } else {
                    termsType = TermsType.APP_PICS;
                }
            }
        } catch (Exception e) {
            AppLogger.logException("TAndCPage", "Error: ", e);
        }

        listView = (ListView) findViewById(R.id.listView);

        File file;
        String localFileName;

        // Sets the title per type and finds the current-language file, used below only to choose
        // between message 1 and 2. APP and APP_ONLY share a title, as do LR, BUS and JP.
        if (termsType == TermsType.APP) {
            titleView.setText(R.string.Label_TNC_PoTitle);
            localFileName = MtrUtils.isEnglish() ? "TnC_En.txt" : "TnC_Zh.txt";
            file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/", localFileName);
        } else if (termsType == TermsType.APP_ONLY) {
            titleView.setText(R.string.Label_TNC_PoTitle);
            localFileName = MtrUtils.isEnglish() ? "TnC_Only_En.txt" : "TnC_Only_Zh.txt";
            file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/", localFileName);
        } else if (termsType == TermsType.APP_PICS) {
            titleView.setText(R.string.mtrclub_personal_information_collection_scheme);
            localFileName = MtrUtils.isEnglish() ? "App_PICS_En.txt" : "App_PICS_Zh.txt";
            file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/", localFileName);
        } else {
            titleView.setText(R.string.Title_JP_TNC);
            if (termsType == TermsType.LR) {
                localFileName = MtrUtils.isEnglish() ? "LRTnC_En.txt" : "LRTnC_Zh.txt";
                file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/", localFileName);
            } else if(termsType == TermsType.BUS){
                localFileName = String.format(MtrUtils.isEnglish() ? "BUSTnC_En_%s.txt" : "BUSTnC_Zh_%s.txt", routeNo);
                file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/", localFileName);
            }else {
                localFileName = MtrUtils.isEnglish() ? "JPTnC_En.txt" : "JPTnC_Zh.txt";
                file = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.fenbetec.mtrmobile/files/databases/", localFileName);
            }
        }

        // Message 1 is posted whenever a cached file exists, even offline, or whenever the network
        // is up.
        if (!file.exists() && !MtrUtils.isNetworkAvailable(getApplicationContext())) {
        	handler.sendEmptyMessage(2);
        } else {
        	handler.sendEmptyMessage(1);
        }

        setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        // Releases the list entries held by items.
        clearItems();
        super.onDestroy();
    }
}
