/*
 * Holds the sticker packs shown to the user in one process-wide instance. loadPacks starts a
 * WhatsApp sticker CMS load and, when badges are enabled and the user is logged in, a badge reward
 * lookup followed by a CMS lookup of the rewarded packs. Each branch reports a Boolean LiveData,
 * and the two are combined so the callback fires once both are known. notifyResult merges
 * whatsappPacks and badgePacks and sorts them into packs, which getAllPacks and findPackById read,
 * rebuilding packs from the two source lists when it is empty.
 */
package app.stickers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.badge.BadgeApi;
import app.cms.CmsResourceMapper;
import app.common.time.LiveDataCombiner;
import functions.Predicate;

import com.google.android.gms.common.util.CollectionUtils;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeStickerReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeStickerRewardList;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhatsappStickerResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StickerRepository {
    private List<LSWhatsappStickerPack> packs = new ArrayList<>();
    private List<LSWhatsappStickerPack> whatsappPacks = new ArrayList<>();
    /**
     * Package-visible so BadgeLoadObserver can append badge packs to it directly.
     */
    List<LSWhatsappStickerPack> badgePacks = new ArrayList<>();
    private Callback callback;
    private static StickerRepository instance;
    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static StickerRepository getInstance() {
        if (instance == null) {
            instance = new StickerRepository();
        }
        return instance;
    }
    /**
     * Orders by sticker type ordinal descending, then by set order ascending within a type; e.g.
     * ordinals 1 and 0 put the ordinal-1 pack first, and same-type orders 5 and 2 put 2 first.
     */
    private static int compareByTypeAndOrder(LSWhatsappStickerPack pack1, LSWhatsappStickerPack pack2) {
           return   Integer.compare(pack2.getStickerType().ordinal(), pack1.getStickerType().ordinal())==0?
                Integer.compare(pack1.getStickerSetOrder(), pack2.getStickerSetOrder()):Integer.compare(pack2.getStickerType().ordinal(), pack1.getStickerType().ordinal());


    }
    /**
     * For example, id "p1", version 3, index 2 and suffix "x" give "p1_3_2_x"; a tray image uses
     * "_trayImage" in place of the index.
     */
    public String  buildFileName(boolean isTrayImage,LSWhatsappStickerPack stickerSet,int imgIdx,String encodeStr){
        String shareImageName = null;
        if(isTrayImage){
            shareImageName =stickerSet.getStickerId()  + "_" + stickerSet.getVersion() + "_trayImage" + "_" + encodeStr;
        }else{
            shareImageName =
                    stickerSet.getStickerId()  + "_" + stickerSet.getVersion() + "_" + imgIdx + "_" + encodeStr;
        }
        return  shareImageName;
    }

    public List<LSWhatsappStickerPack> getAllPacks() {
        // Rebuilds only when packs is empty, adding WhatsApp packs before badge packs and then
        // sorting; a non-empty list is returned unchanged, including any pack fetchPack appended.
        if (packs==null || packs.isEmpty()){
            if (packs==null) {
                packs = new ArrayList<>();
            }
            if(whatsappPacks!=null){
                packs.addAll(whatsappPacks);
            }
            if(badgePacks!=null){
                packs.addAll(badgePacks);
            }
            if(!packs.isEmpty()){
                Collections.sort(packs, (o1, o2) -> {
                    return  compareByTypeAndOrder(o1,o2);

                });
            }

        }
      // Returns a new empty list when nothing is loaded, otherwise the repository's own packs
      // list, so changes to the result change its state.
      return   CollectionUtils.isEmpty(packs)?new ArrayList<>():packs;
    }

    public LSWhatsappStickerPack findPackById(String packId) {
        if (TextUtils.isEmpty(packId)) {
            return null;
        }

        // Returns the first pack whose sticker id matches; going through getAllPacks means a
        // lookup can trigger the rebuild.
        for (LSWhatsappStickerPack pack : getAllPacks()) {
            if (packId.equals(pack.getStickerId())) {
                return pack;
            }
        }
        return null;
    }

    public void fetchPack(Context context, String packCode, Callback callback) {
        Set<String> packIds = new HashSet<>();
        packIds.add(packCode);

        LifestyleCmsService.getInstance()
                .getWhatsappStickersByUid(packIds)
                .observe((LifecycleOwner) context, resource -> {
                    if (resource.status == Resource2.Status.LOADING) {
                        return;
                    }

                    // Only the first entry of the response is used, and with a null callback
                    // nothing is stored or reported.
                    if (callback != null && resource.status == Resource2.Status.SUCCESS && resource.data.getEntries() != null && resource.data.getEntries().size() > 0) {
                        boolean isExist = false;
                        // Appends the pack only when no stored pack has the same sticker id, so
                        // repeated fetches of one code do not add duplicates.
                        for (LSWhatsappStickerPack pack : packs) {
                            if (pack.getStickerId().equals(resource.data.getEntries().get(0).getStickerId())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            packs.add(resource.data.getEntries().get(0));
                        }
                        callback.onSuccess(resource.data.getEntries().get(0));
                        return;
                    }
                    if (callback != null) {
                        callback.onError();
                    }

                });
    }


    public void loadPacks(Context context,boolean enableBadge, final Callback callback) {
        CmsResult<LSCMSWhatsappStickerResponse> whatsappStickerResultLiveData = LifestyleCmsService.getInstance().getWhatsappStickers();

        this.callback = callback;
        MutableLiveData<Boolean> whatsappLiveData = new MutableLiveData<>();
        MutableLiveData<Boolean> badgeLiveData = new MutableLiveData<>();

        // Each call starts from empty lists, dropping earlier results, including packs added by
        // fetchPack.
        packs.clear();
        whatsappPacks.clear();
        badgePacks.clear();

        // When this flag is not "1", the WhatsApp branch counts as done with no packs, so the
        // combined result can still succeed.
        if ("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_WHATSAPP_STICKER))) {

            CmsResourceMapper<LSCMSWhatsappStickerResponse> mapper = new CmsResourceMapper<>();
            mapper.observe(whatsappStickerResultLiveData, resource -> onWhatsappStickersLoaded(whatsappLiveData, resource));

        } else {
            whatsappPacks.clear();
            whatsappLiveData.setValue(true);
        }
       
        if (enableBadge && "1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_BADGE))) {
            // A logged-out user has no badge rewards, so the badge branch reports success with an
            // empty list.
            if (!SessionManager.getInstance().isLoggedIn()) {
                badgeLiveData.setValue(true);
            } else {
                BadgeApi.getInstance()
                        .fetchWhatsappStickerReward(MemberRepository.getMemberNo())
                        .observe((LifecycleOwner) context, resource -> onBadgeRewardsLoaded(context, badgeLiveData, resource));
            }
        } else {
            badgeLiveData.setValue(true);
        }
      
        
        // Emits null until both branches hold a value, then true only if both succeeded;
        // notifyResult ignores null, so the callback waits for both loads.
        LiveDataCombiner.combine2(whatsappLiveData, badgeLiveData, new Predicate<Pair<Boolean, Boolean>, Object>() {
            @Override
            public Object apply(Pair<Boolean, Boolean> status) {
                if (status.first == null || status.second == null) {
                    return null;
                } else {
                    return status.first && status.second;
                }
            }
        }).observe((LifecycleOwner) context, object -> notifyResult(callback, object));
    }

    private void onWhatsappStickersLoaded(MutableLiveData<Boolean> whatsappLiveData, Resource2<LSCMSWhatsappStickerResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        // ERROR sets false, but a SUCCESS with null data sets nothing, leaving the combined value
        // null so the callback is not called.
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            if (!CollectionUtils.isEmpty(resource.data.getEntries())) {
                for (LSWhatsappStickerPack pack : resource.data.getEntries()) {
                    pack.setStickerType(LSWhatsappStickerPack.StickerType.Whatsapp);
                    whatsappPacks.add(pack);
                }
            }

            whatsappLiveData.setValue(true);
        } else if (resource.status == Resource2.Status.ERROR) {
            whatsappLiveData.setValue(false);
        }
    }

    private void onBadgeRewardsLoaded(Context context, MutableLiveData<Boolean> badgeLiveData, Resource2<LSBadgeStickerRewardList> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        if (resource.status == Resource2.Status.SUCCESS
                && resource.data != null
                && resource.data.rewards != null) {

            // Reward content ids become the set of pack ids to fetch, which also drops duplicate
            // rewards.
            Set<String> packIds = new HashSet<>();
            for (LSBadgeStickerReward reward : resource.data.rewards) {
                packIds.add(reward.contentId);
            }
            if (packIds.size() > 0) {
                LifestyleCmsService.getInstance()
                        .getWhatsappStickersByUid(packIds)
                        .observe((LifecycleOwner) context, new BadgeLoadObserver(this, badgeLiveData));
            } else {
                badgeLiveData.setValue(true);
            }
        } else {
            badgePacks.clear();
            badgeLiveData.setValue(false);
        }
    }


    private void notifyResult(Callback callback, Object object) {
        if (object == null) {
            return;
        }

        if (object instanceof Boolean) {
            if ((Boolean) object) {
                // Success replaces packs with a newly merged and sorted list and reports whether
                // either source returned any packs.
                List<LSWhatsappStickerPack> allPacks = new ArrayList<>();

                allPacks.addAll(whatsappPacks);
                allPacks.addAll(badgePacks);
                setPacks(allPacks);


                boolean hasStickers = whatsappPacks.size() > 0 || badgePacks.size() > 0;
                callback.onSuccess(hasStickers);
            } else {
                callback.onError();
            }
        }
    }

    public interface Callback {
        void onSuccess(Object data);

        void onError();
    }

    /**
     * Keeps the caller's list itself and sorts it in place, so the caller sees the new order too.
     */
    public void setPacks(List<LSWhatsappStickerPack> packs){
        this.packs = packs;
        Collections.sort(packs, (o1, o2) -> compareByTypeAndOrderReverse(o1,o2));
    }

    /**
     * Same ordering as compareByTypeAndOrder: higher type ordinal first, then ascending set order.
     */
    private static int compareByTypeAndOrderReverse(LSWhatsappStickerPack pack1, LSWhatsappStickerPack pack2) {
        return   Integer.compare(pack2.getStickerType().ordinal(), pack1.getStickerType().ordinal())==0?
                  Integer.compare(pack1.getStickerSetOrder(), pack2.getStickerSetOrder()):Integer.compare(pack2.getStickerType().ordinal(), pack1.getStickerType().ordinal());


    }
}
