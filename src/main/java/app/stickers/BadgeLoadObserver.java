/*
 * Receives the result of a CMS sticker lookup for badge reward packs. It tags each returned pack
 * as a Badge pack and appends it to the repository's badgePacks list. It then reports completion
 * through a Boolean LiveData, which the repository combines with the WhatsApp load. LOADING
 * updates are ignored, so only a final state writes to liveData.
 */
package app.stickers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.util.CollectionUtils;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhatsappStickerResponse;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

class BadgeLoadObserver implements Observer<Resource2<LSCMSWhatsappStickerResponse>> {
    final StickerRepository repository;
    final MutableLiveData<Boolean> liveData;
    @Override
    public void onChanged(Resource2<LSCMSWhatsappStickerResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        // A successful response with null data or no entries still sets true, so an empty badge
        // result counts as a finished load rather than a failure.
        if (resource.status == Resource2.Status.SUCCESS ) {
            if (resource.data != null) {
                if (!CollectionUtils.isEmpty(resource.data.getEntries())) {
                    for (LSWhatsappStickerPack pack : resource.data.getEntries()) {
                        pack.setStickerType(LSWhatsappStickerPack.StickerType.Badge);
                        repository.badgePacks.add(pack);
                    }
                }
            }
            liveData.setValue(true);
        } else {
            liveData.setValue(false);
        }

    }

    BadgeLoadObserver(StickerRepository repository, MutableLiveData<Boolean> liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }
}
