/*
 * Holds one ticket's data as a mutable object with public fields plus accessors. It also supplies
 * two nested converters that turn its registration-details and journeys members into JSON strings
 * and back using Gson. The constructors and setters store values as given, with no validation,
 * defaulting or copying, so any field can be null. In each converter, an Object-typed pair of
 * methods casts its argument and forwards to a typed pair, which does the null handling and the
 * Gson calls. The two converters differ on malformed text: the journeys converter returns null,
 * while the registration-details converter lets Gson's exception escape.
 */
package com.brabeto.tpqr.database.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class TPQRTickets {
    /**
     * Unlike the other fields this one is private, so outside code reaches it only through the
     * full constructor, getId and setId. It stays null after the no-arg constructor until it is
     * set.
     */
    private Long id;
    /**
     * TicketID
     */
    public String ticketId;
    /**
     * Passenger Type
     */
    public Integer passengerType;
    /**
     * Ticket Class
     */
    public Integer ticketClass;
    /**
     * Currency of the ticket price.
     */
    public Integer ticketCurrency;
    /**
     * Ticket Amount
     */
    public Float ticketAmount;
    /**
     * Activation expire time of ticket
     */
    public String activationExpireTime;
    /**
     * Ticket validity end time
     */
    public String validityEndTime;
    /**
     * Ticket valid end date
     */
    public String validEndDate;
    /**
     * Status of the ticket.
     */
    public String ticketStatus;
    /**
     * Sale Id corresponding to the ticket.
     */
    public String salesId;
    /**
     * Ticket issue time
     */
    public String issueTime;
    /**
     * Max no. of days to ride.
     */
    public Integer rideMaxDay;
    /**
     * Max no. of ride count.
     */
    public Integer rideMaxCount;
    /**
     * No. of rides remaining
     */
    public Integer remainRides;
    /**
     * Type of ticket.
     */
    public Integer ticketType;
    /**
     * Sub type of ticket.
     */
    public Integer ticketSubType;

    /**
     * PromotionCode of the ticket.
     */
    public Integer promotionCode;
    public String memberId;
    /**
     * TPQRPtfssRegistrationDetailsConverter below maps this object to a JSON string and back. The
     * field is also reachable through the getTPQRPtfssRegistrationDetails and
     * setTPQRPtfssRegistrationDetails aliases.
     */
    public TPQRPtfssRegistrationDetails ptfssRegistrationDetails;

    /**
     * TPQRJourneysConverter below maps this object to a JSON string and back; text that fails to
     * parse comes back as null rather than as an error.
     */
    public TPQRBaseJourney journeys;
    /**
     * Offline QR code count.
     */
    public Integer offlineCount;

    /**
     * Malfunction QR code count.
     */
    public Integer malfunctionCount;
    /**
     * This and the other time fields are kept as plain strings. Nothing in this class parses or
     * compares them, so their format is whatever callers put in.
     */
    public String createTime;
    public String lastUpdateTime;
    /**
     * Kept as an opaque string; no code in this class reads or builds it.
     */
    public String ticketData;

    /**
     * Assigns each argument to the field of the same name, keeping the references to the nested
     * registration-details and journeys objects rather than copies. Many neighbouring parameters
     * share a type (String or Integer), so an argument passed in the wrong position still compiles
     * and lands in the wrong field.
     */
    public TPQRTickets(Long id, String ticketId, Integer passengerType, Integer ticketClass,
                       Integer ticketCurrency, Float ticketAmount, String activationExpireTime,
                       String validityEndTime, String validEndDate, String ticketStatus,
                       String salesId, String issueTime, Integer rideMaxDay, Integer rideMaxCount,
                       Integer remainRides, Integer ticketType, Integer ticketSubType,
                       Integer promotionCode, String memberId,
                       TPQRPtfssRegistrationDetails ptfssRegistrationDetails,
                       TPQRBaseJourney journeys, Integer offlineCount, Integer malfunctionCount,
                       String createTime, String lastUpdateTime, String ticketData) {
        this.id = id;
        this.ticketId = ticketId;
        this.passengerType = passengerType;
        this.ticketClass = ticketClass;
        this.ticketCurrency = ticketCurrency;
        this.ticketAmount = ticketAmount;
        this.activationExpireTime = activationExpireTime;
        this.validityEndTime = validityEndTime;
        this.validEndDate = validEndDate;
        this.ticketStatus = ticketStatus;
        this.salesId = salesId;
        this.issueTime = issueTime;
        this.rideMaxDay = rideMaxDay;
        this.rideMaxCount = rideMaxCount;
        this.remainRides = remainRides;
        this.ticketType = ticketType;
        this.ticketSubType = ticketSubType;
        this.promotionCode = promotionCode;
        this.memberId = memberId;
        this.ptfssRegistrationDetails = ptfssRegistrationDetails;
        this.journeys = journeys;
        this.offlineCount = offlineCount;
        this.malfunctionCount = malfunctionCount;
        this.createTime = createTime;
        this.lastUpdateTime = lastUpdateTime;
        this.ticketData = ticketData;
    }

    /**
     * Leaves every field null, including the three ride counters that the int getters unbox.
     */
    public TPQRTickets() {
    }

    public String getActivationExpireTime() {
        return this.activationExpireTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getIssueTime() {
        return this.issueTime;
    }

    public TPQRBaseJourney getJourneys() {
        return this.journeys;
    }

    public String getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public Integer getMalfunctionCount() {
        return this.malfunctionCount;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public Integer getOfflineCount() {
        return this.offlineCount;
    }

    public Integer getPassengerType() {
        return this.passengerType;
    }

    public Integer getPromotionCode() {
        return this.promotionCode;
    }

    public TPQRPtfssRegistrationDetails getPtfssRegistrationDetails() {
        return this.ptfssRegistrationDetails;
    }

    /**
     * Unboxes the Integer field to int, so it throws NullPointerException when remainRides is
     * null. That happens, for example, after the no-arg constructor when no setter has run yet.
     */
    public int getRemainRides() {
        return this.remainRides;
    }

    /**
     * Same unboxing as getRemainRides: a null rideMaxCount raises NullPointerException.
     */
    public int getRideMaxCount() {
        return this.rideMaxCount;
    }

    /**
     * Same unboxing as getRemainRides: a null rideMaxDay raises NullPointerException.
     */
    public int getRideMaxDay() {
        return this.rideMaxDay;
    }

    public String getSalesId() {
        return this.salesId;
    }

    /**
     * Returns the same field as getPtfssRegistrationDetails, so the two getters always agree.
     */
    public TPQRPtfssRegistrationDetails getTPQRPtfssRegistrationDetails() {
        return this.ptfssRegistrationDetails;
    }

    public Float getTicketAmount() {
        return this.ticketAmount;
    }

    public Integer getTicketClass() {
        return this.ticketClass;
    }

    public Integer getTicketCurrency() {
        return this.ticketCurrency;
    }

    public String getTicketData() {
        return this.ticketData;
    }

    public String getTicketId() {
        return this.ticketId;
    }

    public String getTicketStatus() {
        return this.ticketStatus;
    }

    public Integer getTicketSubType() {
        return this.ticketSubType;
    }

    public Integer getTicketType() {
        return this.ticketType;
    }

    public String getValidEndDate() {
        return this.validEndDate;
    }

    public String getValidityEndTime() {
        return this.validityEndTime;
    }

    public void setActivationExpireTime(String activationExpireTime) {
        this.activationExpireTime = activationExpireTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setJourneys(TPQRBaseJourney journeys) {
        this.journeys = journeys;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMalfunctionCount(Integer malfunctionCount) {
        this.malfunctionCount = malfunctionCount;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOfflineCount(Integer offlineCount) {
        this.offlineCount = offlineCount;
    }

    public void setPassengerType(Integer passengerType) {
        this.passengerType = passengerType;
    }

    public void setPromotionCode(Integer promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPtfssRegistrationDetails(TPQRPtfssRegistrationDetails ptfssRegistrationDetails) {
        this.ptfssRegistrationDetails = ptfssRegistrationDetails;
    }

    /**
     * This int overload sits beside setRemainRides(Integer), and both write the same field. Java
     * picks this one for int arguments and autoboxes them, while an Integer argument, including
     * null, goes to the Integer overload.
     */
    public void setRemainRides(int remainRides) {
        this.remainRides = remainRides;
    }

    public void setRideMaxCount(int rideMaxCount) {
        this.rideMaxCount = rideMaxCount;
    }

    public void setRideMaxDay(int rideMaxDay) {
        this.rideMaxDay = rideMaxDay;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    /**
     * Writes the same field as setPtfssRegistrationDetails.
     */
    public void setTPQRPtfssRegistrationDetails(TPQRPtfssRegistrationDetails ptfssRegistrationDetails) {
        this.ptfssRegistrationDetails = ptfssRegistrationDetails;
    }

    public void setTicketAmount(Float ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public void setTicketClass(Integer ticketClass) {
        this.ticketClass = ticketClass;
    }

    public void setTicketCurrency(Integer ticketCurrency) {
        this.ticketCurrency = ticketCurrency;
    }

    public void setTicketData(String ticketData) {
        this.ticketData = ticketData;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setTicketSubType(Integer ticketSubType) {
        this.ticketSubType = ticketSubType;
    }

    public void setTicketType(Integer ticketType) {
        this.ticketType = ticketType;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public void setValidityEndTime(String validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

    /**
     * Integer overload of setRideMaxDay(int). Unlike that method it accepts null, which
     * getRideMaxDay then cannot unbox.
     */
    public void setRideMaxDay(Integer rideMaxDay) {
        this.rideMaxDay = rideMaxDay;
    }

    public void setRideMaxCount(Integer rideMaxCount) {
        this.rideMaxCount = rideMaxCount;
    }

    public void setRemainRides(Integer remainRides) {
        this.remainRides = remainRides;
    }


    /**
     * Converts the registration-details member between its object form and a JSON string. It holds
     * no state, so one instance can serve any number of calls.
     */
    public static class TPQRPtfssRegistrationDetailsConverter {
        /**
         * The cast selects the typed overload at compile time, so this method never calls itself.
         * A null passes the cast and yields null, while an object of any other type raises
         * ClassCastException.
         */
        public Object convertToDatabaseValue(Object entityProperty) {
            return this.convertToDatabaseValue((TPQRPtfssRegistrationDetails) entityProperty);
        }

        /**
         * Casts to String and forwards, so a non-String database value raises ClassCastException
         * and a null yields null.
         */
        public Object convertToEntityProperty(Object databaseValue) {
            return this.convertToEntityProperty((String) databaseValue);
        }


        public String convertToDatabaseValue(TPQRPtfssRegistrationDetails entityProperty) {
            // Without this check Gson would produce the text "null" instead of leaving the stored
            // value null.
            if (entityProperty == null) {
                return null;
            }
            // A fresh Gson on each call keeps the converter free of shared state, at the cost of
            // building a new instance every time.
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }

        /**
         * On malformed JSON, Gson throws JsonSyntaxException; it is not caught here, so it reaches
         * the caller.
         */
        public TPQRPtfssRegistrationDetails convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Gson gson = new Gson();
            // The anonymous TypeToken subclass supplies the target type; for this non-generic
            // class it names the same type the class literal would.
            return gson.fromJson(databaseValue, new TypeToken<TPQRPtfssRegistrationDetails>() {
            }.getType());
        }
    }

    /**
     * Same shape as the registration-details converter, but for the journeys member and with parse
     * failures turned into null.
     */
    public static class TPQRJourneysConverter {
        public Object convertToDatabaseValue(Object entityProperty) {
            return this.convertToDatabaseValue((TPQRBaseJourney) entityProperty);
        }

        public Object convertToEntityProperty(Object databaseValue) {
            return this.convertToEntityProperty((String) databaseValue);
        }


        public String convertToDatabaseValue(TPQRBaseJourney entityProperty) {
            // Returning null here keeps a missing journeys value null in storage, rather than the
            // text "null" Gson would write.
            if (entityProperty == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }

        /**
         * Returns null both for a null input and for text Gson cannot parse, so callers cannot
         * tell an absent value from a damaged one.
         */
        public TPQRBaseJourney convertToEntityProperty(String databaseValue) {
            try {
                if (databaseValue == null) {
                    return null;
                }
                Gson gson = new Gson();
                return gson.fromJson(databaseValue, new TypeToken<TPQRBaseJourney>() {
                }.getType());
            } catch (JsonSyntaxException ex) {
                return null;
            }
        }
    }
}
