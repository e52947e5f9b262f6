package com.zenmeria.pmpmap.datamodel;

public class PathNode {
	Vertex currentVertex;

	public PathNode(Vertex currentVertex) {
		this.currentVertex = currentVertex;
	}

	public Vertex getCurrentVertex() {
		return currentVertex;
	}
}
