/*
 * Full-screen pager of purchased QR tickets, built from a serialized list, a start position and a
 * folder name passed in the Intent. onCreate reads the extras and finishes at once when the list
 * is missing, of the wrong type or empty. Otherwise initUI builds the title, home button, arrows
 * and pager, and the window is set to full brightness until onDestroy restores the saved value.
 * TicketPagerAdapter inflates one page per ticket, sizing the QR image to a fixed physical width
 * and building a spoken description from the ticket's name, number and purchase date.
 */
package com.fenbetec.mtrmobile.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ticket.model.PurchasedTicket;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class TicketInboxDetailActivity extends baseActivity {

    /** Contains purchased tickets **/
    private ArrayList ticketList;
    /** screen title **/
    private String folderName;
    /** Initial page position of the viewPager. **/
    private int pathListPos;

    /** The view components **/
    private ImageView ivHome, ivLeft, ivRight;
    private ViewPager pager;
    private TicketPagerAdapter pagerAdapter;
    /**
     * Window brightness saved in onCreate before it is overridden, and restored in onDestroy.
     */
    private float orgBrightness = 1f;
    private TextView titleView;

    /**
     * Dims the arrow at each end of the list to half opacity (128 of 255). With three tickets,
     * position 0 dims the left arrow and position 2 dims the right one; with a single ticket both
     * are dimmed.
     */
    private void updateArrowVisibility(int position) {
        if (position == 0) {
            ivLeft.setAlpha(128);
        } else {
            ivLeft.setAlpha(255);
        }
        if (position == ticketList.size() - 1) {
            ivRight.setAlpha(128);
        } else {
            ivRight.setAlpha(255);
        }
    }

    private void initUI() {
        super.setContentView(R.layout.ticket_inbox_detail_page);
        titleView = findViewById(R.id.topTitle);
        if (folderName == null) {
            titleView.setText(R.string.Label_Purchased_QR_Code_Ticket);
        } else {
            // This fixed English folder name is shown as the localized default folder title
            // instead of the raw text.
            if (folderName.equals("Retrieve purchased tickets")) {
                titleView.setText(R.string.ticket_inbox_default_folder);
            } else {
                titleView.setText(folderName);
            }
        }

        ivHome = findViewById(R.id.iv_Home);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                // CLEAR_TOP returns to an existing menu and removes the activities above it, and
                // this screen is also finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);

        pager = findViewById(R.id.pager);
        pagerAdapter = new TicketPagerAdapter(mContext);
        pagerAdapter.setTickets(ticketList);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state){

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateArrowVisibility(position);
            }
        });
        // The jump to the start page happens 100 ms after layout and without a scroll animation.
        pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(pathListPos, false);
            }

        }, 100);
        // Called directly because onPageSelected does not fire when the pager is already on the
        // start page, such as position 0.
        updateArrowVisibility(pathListPos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        folderName = getIntent().getStringExtra("EXT_TICKET_FOLDER_NAME");

        // Should Start from the position of the screen user clicked.
        pathListPos = getIntent().getIntExtra("EXT_TICKET_PATH_LIST_POS", 0);
        boolean ticketListEmpty = false;
        try {
            // A non-list extra throws ClassCastException, which is treated the same as an empty
            // list.
            ticketList = (ArrayList) getIntent().getSerializableExtra("EXT_TICKET_LIST");
        } catch (ClassCastException e) {
            AppLogger.logErrorMessage("TicketInboxDetailActivity", e.toString());
            ticketListEmpty = true;
        }
        if (ticketList == null || ticketList.size() < 1) {
            ticketListEmpty = true;
        }

        // Finishing here returns before initUI, so no views, brightness change or descriptions are
        // set up.
        if (ticketListEmpty) {
            AppLogger.logErrorMessage("TicketInboxDetailActivity", "onCreate mTicket mTicketList is Empty");
            finish();
            return;
        }

        initUI();
        try {
            // Brightness is raised to the maximum of 1.0 while tickets are shown. A failure is
            // only logged and the screen keeps working.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            orgBrightness = lp.screenBrightness;
            lp.screenBrightness = 1.0f;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            AppLogger.logErrorMessage("TicketInboxDetailActivity", e.toString());
        }
        setUpContentDescription();
    }

    private void setUpContentDescription() {
        AccessibilityUtils.applyContentDescription(ivHome, getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        // The title is announced with the heading role, using whichever text initUI chose.
        AccessibilityUtils.applyContentDescription(titleView, titleView.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING, this);
    }

    @Override
    protected void onDestroy() {
        // Puts back the brightness saved in onCreate before the activity is destroyed.
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = orgBrightness;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            AppLogger.logErrorMessage("TicketInboxDetailActivity", e.toString());
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the slide-out animation. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static class TicketPagerAdapter extends PagerAdapter {
        private ArrayList tickets = new ArrayList();
        private Context context = null;
        private LayoutInflater inflater = null;
        private final float cardWidth;
        private final float cardHeight;

        public TicketPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            cardWidth = context.getResources().getDimension(R.dimen.ticket_detail_ticket_image_width);
            cardHeight = context.getResources().getDimension(R.dimen.ticket_detail_ticket_image_height);
        }

        /**
         * The list is kept by reference and is not copied.
         */
        public void setTickets(ArrayList tickets) {
            this.tickets = tickets;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view){
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            if (tickets == null) {
                return 0;
            } else {
                return tickets.size();
            }

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            PurchasedTicket ticket = (PurchasedTicket) tickets.get(position);
            // A null entry closes the whole activity, which requires the adapter's context to be a
            // baseActivity, and returns no page.
            if (ticket == null) {
                AppLogger.logErrorMessage("TicketInboxDetailActivity", "Fragment onCreateView mTicket NULL");
                AppLogger.logErrorMessage("TicketInboxDetailActivity", "finish Activity");
                ((baseActivity) context).finish();
                return null;
            }

            View layout = inflater.inflate(R.layout.ticket_inbox_detail_pager_fragment, collection, false);
            ImageView ivTicket = layout.findViewById(R.id.iv_ticket);
            // With no path or no file, the image view keeps its layout defaults and only the
            // description is set.
            if (ticket.getQrLocalPath() != null) {
                try {
                    File qrFile = new File(ticket.getQrLocalPath());
                    if(qrFile.exists()) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        final int screenWidth = displayMetrics.widthPixels;
                        // inch is the screen width in inches, so ticketWidth works out to 1.75 ×
                        // xdpi pixels. With a width of 1080 px at 400 dpi, inch is 2.7 and
                        // ticketWidth is 700 px.
                        final float inch = screenWidth/displayMetrics.xdpi;
                        // Ticket image is shown 1.75 inches wide
                        final double ticketWidth = screenWidth * (1.75 / inch);

                        BitmapFactory.Options o = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the image size, without allocating pixels,
                        // so the aspect ratio is known before the real decode.
                        o.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(qrFile.getAbsolutePath(), o);
                        // Height keeps the file's aspect ratio. A 500×600 image at a width of 700
                        // px becomes 840 px tall.
                        final double ticketHeight = ( (double) o.outHeight/o.outWidth ) * ticketWidth;

                        ivTicket.setImageBitmap(AppUtils.decodeSampledBitmap(qrFile.getAbsolutePath(), (int)ticketWidth, (int)ticketHeight));
                        ivTicket.getLayoutParams().width = (int)ticketWidth;
                        ivTicket.getLayoutParams().height = (int)ticketHeight;
                    }
                } catch (Exception e) {
                    AppLogger.logErrorMessage("TicketInboxDetailActivity", e.toString());
                }
            } else {
                AppLogger.logErrorMessage("TicketInboxDetailActivity", "Fragment onCreateView mTicket.getQrLocalPath() NULL");
            }

            // Index 0 puts the page at the start of the pager's child list.
            collection.addView(layout,0);

            // A ticket without an English type counts as imported. Otherwise the English or
            // Chinese type name is used, matching the app language.
            String ticketName = ticket.getEngType() == null ? context.getString(R.string.ticket_inbox_name_imported_ticket) : AppUtils.isEnglish() ? ticket.getEngType() : ticket.getChiType();
            String ticketId = ticket.getTicketNo();
            if (TextUtils.isEmpty(ticketId)) {
                // Without a ticket number, the QR file name up to its first dot is used, so
                // "AB12.png" gives "AB12" and "a.b.png" gives "a". If there is no name, the number
                // is empty.
                ticketId = AppUtils.getFileNameFromPath(ticket.getQrLocalPath());
                if (!TextUtils.isEmpty(ticketId)) {
                    if (ticketId.indexOf(".") != -1) {
                        ticketId = ticketId.substring(0, ticketId.indexOf("."));
                    }
                } else {
                    ticketId = "";
                }
            }
            String purchaseDate;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            String formattedDate = formatter.format(ticket.getPurchaseDateTime());
            String[] separated = formattedDate.split("/");
            // The yyyy/MM/dd text is split and handed over in day, month, year order, with -1 for
            // the unused hour and minute and the last flag set for Chinese. If the split does not
            // give three parts, the date is left null.
            if (separated.length == 3)
                purchaseDate = AccessibilityUtils.spokenTime(Integer.valueOf(separated[2]), Integer.valueOf(separated[1]), Integer.valueOf(separated[0]), -1, -1, !AppUtils.isEnglish());
            else
                purchaseDate = null;
            AccessibilityUtils.applyContentDescription(ivTicket,
                    String.format(context.getString(R.string.talkback_ticket_detail_image),
                            ticketName,
                            ticketId,
                            purchaseDate),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    context);

            return layout;
        }
    }

}
