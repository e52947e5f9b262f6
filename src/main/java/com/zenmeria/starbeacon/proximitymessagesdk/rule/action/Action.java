/*
 * A step a rule runs with the current facts; execute may throw.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule.action;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;

public interface Action {
    void execute(Facts facts) throws Exception;
}
