/*
 * Product list response: each profile has codes, a sellable cap, sale info with ride count and
 * amount, and assignment info with service class and concession, each nested as an inner class.
 */
package com.brabeto.tpqr.backendservice.model.response;

import java.util.List;

public class TPQRMobileSDKSellableProductList extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKSellableProductList() {
        super();
    }

    public class ApiJsonData {
        public class ProductProfiles {
            public String productCode;
            /**
             * ticketType, ticketSubtype and promotionCode are strings here, while both ticket
             * responses hold them as ints.
             */
            public String ticketType;
            public String ticketSubtype;
            public int sellableMaxNum;
            public String promotionCode;

            public class ProductProfileSaleInfo {
                public int numberOfRide;
                public class Amount {
                    public int amount;
                    public String currency;
                }
                public Amount amount;
            }
            public ProductProfileSaleInfo productProfileSaleInfo;

            public class ProductProfileAssignmentInfo {
                public int serviceClass;
                public int concession;
            }
            public ProductProfileAssignmentInfo productProfileAssignmentInfo;
        }
        /**
         * This field shares the name ProductProfiles with its element class and has no
         * initializer, so it is null until assigned.
         */
        public List<ProductProfiles> ProductProfiles;
    }
    public ApiJsonData data  = new ApiJsonData();
}
