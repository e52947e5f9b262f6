package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class LSHRTicketBaseResponseTest {
	private static LSHRTicketBaseResponse parse(String json) {
		return new Gson().fromJson(json, LSLRTicketGetTicketsResponse.class);
	}

	@Test
	public void onlyStatus200IsSuccessAndAnEsjtVersionMarksALightRailTicket() {
		LSHRTicketBaseResponse ok = parse("{\"status_code\":\"200\",\"esjt_version\":\"\",\"tickets\":[]}");
		assertTrue(ok.checkStatusCode());
		assertTrue(ok.isLRTicketResponse());
		LSHRTicketBaseResponse failed = parse("{\"status_code\":\"0200\",\"errorCode\":\"E1\"}");
		assertFalse(failed.checkStatusCode());
		assertFalse(failed.isLRTicketResponse());
	}
}
