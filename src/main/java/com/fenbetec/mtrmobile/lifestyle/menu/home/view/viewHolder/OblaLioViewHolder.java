/*
 * Shows one message from an OblaLio CMS response as a recycler cell, with a share button and a
 * tappable link area. getBinding attaches this binder's single listener to flLink once per
 * inflated view. bind then stores the message's mobile URL as that view's tag, so onClick acts on
 * whichever item was last bound to the view. The share button instead gets a new lambda on each
 * bind that captures its item directly. Both paths end in DeepLinkHandler.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LifeStyleMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSOblaLioResponse;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import viewutil.ViewUtils;

import app.binding.cell.OblaLioItemBinding;

import java.util.HashMap;
import java.util.Map;

public class OblaLioViewHolder extends MultiBindingAdapter.BindingItemBinder<OblaLioItemBinding,
        OblaLioViewHolder.OblaLioItem> implements View.OnClickListener {

    /**
     * Groups what one cell needs: the file, the parent OblaLio and the message being shown. All
     * three are final and set only in the constructor, and getMessageUid needs message to be
     * non-null.
     */
    public static class OblaLioItem extends ViewModel{
        public final File file;
        public final LSCMSOblaLioResponse.OblaLio oblaLio;
        public final LSCMSOblaLioResponse.OblaLio.Message message;

        public OblaLioItem(File file, LSCMSOblaLioResponse.OblaLio oblaLio, LSCMSOblaLioResponse.OblaLio.Message message) {
            this.file = file;
            this.oblaLio = oblaLio;
            this.message = message;
        }

        public int getMessageUid() {
            return message.getUID();
        }
    }

    @Override
    protected OblaLioItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        OblaLioItemBinding binding = OblaLioItemBinding.inflate(inflater, parent, false);
        // The listener is attached at inflation, not at bind, because it reads everything it needs
        // from the view's tag.
        ViewUtils.setOnClickListener(binding.flLink, this);

        return binding;
    }

    @Override
    protected int getItemId(OblaLioItem item) {
        // OblaLioItem does not override hashCode, so the id follows instance identity. A new
        // item for the same message gets a new id.
        return item.hashCode();
    }

    @Override
    protected void bind(OblaLioItemBinding binding, OblaLioItem item) {
        binding.setItem(item);

        // The share listener is replaced on every bind, so a recycled view shares its current
        // message and not an earlier one.
        ViewUtils.setOnClickListener(binding.btnShare, v -> shareOblaLio(binding, item, v));
        // This tag is how onClick learns the URL. It may be null, which onClick treats the same as
        // an empty URL.
        binding.flLink.setTag(item.message.url_for_mobile);
    }

    /**
     * Does nothing when the message has no mobile URL. Otherwise it logs a share event keyed by
     * the message UID and shares the title and URL. The root context is cast to Activity, so the
     * cell must live in a view tree whose context is an Activity.
     */
    private static void shareOblaLio(OblaLioItemBinding binding, OblaLioItem item, View v) {
        ViewGroup container = (ViewGroup) binding.getRoot();
        Context context = container.getContext();
        if(item.message.url_for_mobile != null){
            Map<String, String> map=new HashMap<>();
            map.put("Message ID", String.valueOf(item.message.getUID()));
            AnalyticsTracker.getInstance().logEvent("Click Share News",map);

            DeepLinkHandler.getInstance().shareText((Activity) context, item.message.title, item.message.url_for_mobile);
        }
    }

    @Override
    public void onClick(View v) {
        // The traffic news menu item is opened in every case. data stays null when the tag is null
        // or empty, and otherwise carries the URL under oblaLioMsgURL.
        HashMap<String, String> data = null;
        String oblaLioMsgURL = (String) v.getTag();
        if(!TextUtils.isEmpty(oblaLioMsgURL)) {
            data = new HashMap<>();
            data.put("oblaLioMsgURL", oblaLioMsgURL);
        }

        Context context = v.getContext();
        DeepLinkHandler.getInstance().openMenuItem(context, LifeStyleMenuManager.MenuItemType.TRAFFIC_NEWS, data);
    }

    @Override
    protected boolean isBindable(Object o) {
        return o instanceof OblaLioItem;
    }
}
