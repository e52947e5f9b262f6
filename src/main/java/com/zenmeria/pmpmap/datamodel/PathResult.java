package com.zenmeria.pmpmap.datamodel;

import java.util.ArrayList;

public class PathResult {
	ArrayList<PathNode> pathNodes = new ArrayList<>();

	public PathResult(ArrayList<PathNode> pathNodes) {
		this.pathNodes = pathNodes;
	}

	public ArrayList<PathNode> getPathNodes() {
		return pathNodes;
	}
}
