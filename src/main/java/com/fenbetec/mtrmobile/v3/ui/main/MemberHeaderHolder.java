/*
 * Carries one CRM member header response set in the constructor. The getter returns that same
 * object, and the constructor makes no null check.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;

public final class MemberHeaderHolder {
  private final LSCRMMemberHeaderResponse header;

  public MemberHeaderHolder(LSCRMMemberHeaderResponse header) {
    this.header = header;
  }

  public final LSCRMMemberHeaderResponse getHeader() {
    return this.header;
  }
}
