package com.zenmeria.pmpmap.datamodel;

public class Vertex {
	int node_id;

	public Vertex(int node_id) {
		this.node_id = node_id;
	}

	public int getNode_id() {
		return node_id;
	}
}
