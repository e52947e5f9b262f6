// Stand-in for the Alipay+ transit SDK (not served here): the manager that owns the SDK's components, fetches the
// certificate when none is stored (or it expired or was used up) and passes each code or error to the listener. The components are
// the in-tree ones of component.code (storage, time sync, config, certificate retrieval, code generation), made by
// class name so that this stand-in compiles on its own; one that can't be made is left out.
package com.alipay.plus.android.transit;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.iap.android.common.config.ConfigProxy;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.task.async.IAPAsyncCallback;
import com.alipay.plus.android.transit.callback.ErrorCallback;
import com.alipay.plus.android.transit.component.ConfigComponent;
import com.alipay.plus.android.transit.component.IBelvoRiaBaseComponent;
import com.alipay.plus.android.transit.component.IRetrieveAuthInfoComponent;
import com.alipay.plus.android.transit.component.QrCodeComponent;
import com.alipay.plus.android.transit.component.StorageComponent;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.model.AuthInfo;
import com.alipay.plus.android.transit.model.ConfigModel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TransitCodeManager {
    private static final String TAG = "BelvoRia";
    private static final String SDK_VERSION = "1.0.0";
    /** Key of the section config (JSON) in the app's ConfigProxy provider. */
    private static final String SECTION_CONFIG_KEY = "offlinecode_section_config";
    private static final String[] COMPONENTS = {
            "com.alipay.plus.android.transit.component.code.SecureDataStore",
            "com.alipay.plus.android.transit.component.code.TimeSyncComponent",
            "com.alipay.plus.android.transit.component.code.DefaultConfigComponent",
            "com.alipay.plus.android.transit.component.code.CertRetrieveComponent",
            "com.alipay.plus.android.transit.component.code.QrCodeGenerateComponent",
    };

    private final Context context;
    private final List<IBelvoRiaBaseComponent> components = new CopyOnWriteArrayList<>();
    private final AtomicBoolean retrieving = new AtomicBoolean();
    private volatile ITransitDelegate transitDelegate;
    private volatile ITransitCodeListener listener;
    /** Set once a start has fetched a certificate; a second "no/expired certificate" then goes to the listener. */
    private volatile boolean certFetched;
    /** A fetch that a start waits for: its certificate starts generation (else it is only stored). */
    private volatile boolean startAfterFetch;

    private final ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onError(IAPError error) {
            // no certificate, an expired one, or one used up (1024): fetch a new one, once a start
            boolean noCert = "1021".equals(error.errorCode) || "1022".equals(error.errorCode) || "1024".equals(error.errorCode);
            if (noCert && !certFetched) {
                certFetched = true;
                retrieve(false);
            } else {
                deliver(error, false);
            }
        }
    };

    public TransitCodeManager(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
        for (String name : COMPONENTS) {
            try {
                components.add((IBelvoRiaBaseComponent) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (Throwable e) {
                LoggerWrapper.w(TAG, "component not available: " + name);
            }
        }
        for (IBelvoRiaBaseComponent c : components) {
            c.initialize(this);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public <T extends IBelvoRiaBaseComponent> T getComponent(Class<T> type) {
        for (IBelvoRiaBaseComponent c : components) {
            if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    public ConfigComponent getConfigComponent() {
        return getComponent(ConfigComponent.class);
    }

    public void setTransitDelegate(ITransitDelegate delegate) {
        transitDelegate = delegate;
    }

    public ITransitDelegate getTransitDelegate() {
        return transitDelegate;
    }

    /** The model of the current section config, or null when there is none. */
    public ConfigModel getConfigModel() {
        syncSectionConfig();
        ConfigComponent config = getConfigComponent();
        String section = config == null ? null : config.getSectionConfig();
        return TextUtils.isEmpty(section) ? null : ConfigModel.createNewConfigModel(section);
    }

    /** Starts making codes for the listener: from the stored certificate, else from one fetched first. */
    public void startGeneratingBelvoRia(final ITransitCodeListener l) {
        listener = l;
        certFetched = false;
        QrCodeComponent qr = getComponent(QrCodeComponent.class);
        if (qr == null) {
            deliver(new IAPError("1025", "generating qr code is failure"), false);
            return;
        }
        syncSectionConfig();
        qr.setListener(new ITransitCodeListener() {
            @Override
            public void onBelvoRiaStatusChanged(TransitCodeRefreshResult result) {
                certFetched = false;
                if (l != null) l.onBelvoRiaStatusChanged(result);
            }
        });
        qr.updateConfigModel();
        qr.forceRefresh();
        qr.startGenerate(null, errorCallback);
    }

    public void stopGeneratingBelvoRia() {
        listener = null;
        QrCodeComponent qr = getComponent(QrCodeComponent.class);
        if (qr != null) qr.cancel();
    }

    /** Stops and sets every component up afresh. */
    public void resetBelvoRia() {
        stopGeneratingBelvoRia();
        for (IBelvoRiaBaseComponent c : components) {
            c.uninitialize();
            c.initialize(this);
        }
    }

    /** Drops the stored data (certificate, counts, time gap) and the certificate held in memory. */
    public void clearCache() {
        StorageComponent storage = getComponent(StorageComponent.class);
        if (storage != null) storage.clear();
        QrCodeComponent qr = getComponent(QrCodeComponent.class);
        if (qr != null) {
            qr.uninitialize();
            qr.initialize(this);
        }
    }

    /** Fetches a new certificate in the background and stores it for the running generation (silent update). */
    public void retrieveAuth() {
        retrieve(true);
    }

    private void retrieve(final boolean silent) {
        IRetrieveAuthInfoComponent retriever = getComponent(IRetrieveAuthInfoComponent.class);
        if (retriever == null) {
            deliver(new IAPError("8006", "can not find network adapter."), silent);
            return;
        }
        if (!silent) startAfterFetch = true;
        if (!retrieving.compareAndSet(false, true)) return;
        retriever.retrieveAuth(new IAPAsyncCallback<AuthInfo>() {
            @Override
            public void onSuccess(AuthInfo info) {
                boolean start = startAfterFetch;
                startAfterFetch = false;
                retrieving.set(false);
                QrCodeComponent qr = getComponent(QrCodeComponent.class);
                if (qr == null || info == null) return;
                if (TextUtils.isEmpty(info.offlineDataCode)) info.offlineDataCode = info.instCertData;
                if (TextUtils.isEmpty(info.cert)) info.cert = info.config;
                if (TextUtils.isEmpty(info.certType)) info.certType = info.certVersion;
                syncSectionConfig();
                if (start) qr.startGenerate(info, errorCallback);
                else qr.saveCertData(info);
            }

            @Override
            public void onFailure(IAPError error) {
                boolean start = startAfterFetch;
                startAfterFetch = false;
                retrieving.set(false);
                deliver(error, !start);
            }
        }, silent);
    }

    /** Copies the app's section config (ConfigProxy) into the config component when it differs. */
    private void syncSectionConfig() {
        ConfigComponent config = getConfigComponent();
        String section = ConfigProxy.getInstance().getConfig(SECTION_CONFIG_KEY);
        if (config != null && !TextUtils.isEmpty(section) && !section.equals(config.getSectionConfig())) {
            config.setSectionConfig(section);
        }
    }

    private void deliver(IAPError error, boolean silent) {
        ITransitCodeListener l = listener;
        if (l == null || error == null) return;
        TransitCodeRefreshResult result = new TransitCodeRefreshResult(error);
        result.extendInfo = new HashMap<String, String>();
        result.extendInfo.put("inner_silent_update", silent ? "1" : "0");
        l.onBelvoRiaStatusChanged(result);
    }
}
