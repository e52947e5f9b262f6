/*
 * A Boolean LiveData that answers one visibility question for a search screen, chosen by TYPE at
 * construction. Each setter stores its flag and re-evaluates the rule for that type. A new value
 * is posted only when the result changes, starting from false.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullMediatorLiveData;

public class P2PJP_SearchView_SearchResultStateResolver extends NonNullMediatorLiveData<Boolean> {

    public enum TYPE{
        SHOW_RESULT,
        SHOW_NO_RESULT,
        SHOW_PROGRESS_BAR,
        SHOW_SEARCH_FOR_MORE_LOCATIONS
    }
    private TYPE type;

    private boolean isSearching;

    private boolean isGMLoaded;

    private boolean isMTRLoaded;

    private boolean hasLoadingTask;

    private boolean isEmpty;

    public P2PJP_SearchView_SearchResultStateResolver(TYPE type){
        super();
        // Seeding false gives getValue a value before setState first compares against it, and
        // observers start in the hidden state.
        setValue(false);
        this.type = type;
    }

    public void setSearching(boolean searching) {
        isSearching = searching;
        resolveState();
    }

    /**
     * Defines whether a search task is still in progress
     */
    public void setHasSearchTaskInProgress(Boolean loaded) {
        // A null argument counts as false.
        hasLoadingTask = Boolean.TRUE.equals(loaded);
        resolveState();
    }

    /**
     * Defines whether the search results are empty
     */
    public void setEmpty(Boolean empty) {
        isEmpty = Boolean.TRUE.equals(empty);
        resolveState();
    }

    public void setSearchTaskIsGoogleCompleted(Boolean taskIsGoogleCompleted) {
        isGMLoaded = Boolean.TRUE.equals(taskIsGoogleCompleted);
        resolveState();
    }

    public void setSearchTaskMTRCompleted(Boolean taskIsMTRCompleted) {
        isMTRLoaded = Boolean.TRUE.equals(taskIsMTRCompleted);
        resolveState();
    }

    private void resolveState(){
        if(type == TYPE.SHOW_RESULT){
            // True while searching unless Google results have loaded and are empty. For example,
            // isGMLoaded true and isEmpty true gives false.
            setState(isSearching && (!isGMLoaded || !isEmpty));
        }
        if(type == TYPE.SHOW_NO_RESULT){
            // True only when searching, Google results have loaded, the results are empty, and no
            // task is still running.
            setState(isSearching && isGMLoaded && isEmpty && !hasLoadingTask);
        }
        if(type == TYPE.SHOW_PROGRESS_BAR){
            setState(isSearching && hasLoadingTask);
        }
        if(type == TYPE.SHOW_SEARCH_FOR_MORE_LOCATIONS){
            // Offers a wider search once the MTR results have loaded and no task is still running.
            setState(isSearching && !hasLoadingTask && isMTRLoaded);
        }
    }

    /**
     * Skipping equal values means observers are notified only on a real change.
     */
    private void setState(boolean state){
        if(getValue() != state){
            setValue(state);
        }
    }
}
