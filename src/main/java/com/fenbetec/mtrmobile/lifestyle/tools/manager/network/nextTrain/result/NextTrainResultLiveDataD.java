/*
 * Live data for an LRRoutesRequest result. create() constructs it and starts loading.
 * NextTrainResultObserverD forwards the single reply to onResourceChanged. postResult turns that
 * reply into a parsed resource, or into an error resource when the reply has no data.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result;

import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import network.RequestManager;
import app.network.schedule.LRRoutesRequest;

public class NextTrainResultLiveDataD extends ResourceLiveData {
            private NextTrainResultLiveDataD() {
                super(new DefaultResourceFactory());
            }

            /**
             * Called by NextTrainResultObserverD, which cannot invoke the private postResult
             * directly.
             */
            public static void onResourceChanged(NextTrainResultLiveDataD viewModel, Class responseClass, Resource2 resource) {
                viewModel.postResult(responseClass, resource);
            }

            public static NextTrainResultLiveDataD create(LRRoutesRequest request, Class responseClass) {
                NextTrainResultLiveDataD me = new NextTrainResultLiveDataD();
                me.load(request, responseClass);
                return me;
            }

            private void postResult(Class responseClass, Resource2 resource) {
                // The parser needs non-null data, so a data-less reply only republishes its error.
                if(resource.data != null) {
                    postValue(NextTrainResultParser.parseResource(factory, resource, responseClass));
                }else{
                    this.setValue(Resource2.error(resource.error));;
                }
            }

            protected void load(LRRoutesRequest request, Class responseClass) {
                RequestManager.getInstance().request(request).observeOnce(new NextTrainResultObserverD(this, responseClass));
            }
        }
