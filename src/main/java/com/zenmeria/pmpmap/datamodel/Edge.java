/*
 * Holds one directed link from one Vertex to another, with a weight, a distance, an access
 * condition and a path type, all fixed at construction and read back through getters.
 */
package com.zenmeria.pmpmap.datamodel;

public class Edge {
	public static class Condition {
		public static int FOOT = 1;
		public static int WHEELCHAIR = 2;
	}
	/**
	 * Codes stored in pathType; escalators, staircases and lifts have separate up and down codes,
	 * and Lift (6) also exists without a direction.
	 */
	public static class PathType {
		public static int Node = 0;
		public static int Escalator_Up = 1;
		public static int Escalator_Down = 2;
		public static int Staircase_Up = 3;
		public static int Staircase_Down = 4;
		public static int Path_Entry = 5;
		public static int Lift = 6;
		public static int Lift_Down = 7;
		public static int Lift_Up = 8;
	}
	Vertex fromVertex;
	Vertex toVertex;
	double weight;
	/**
	 * These defaults, FOOT (1) and Node (0), stay in force only when the four-argument constructor
	 * is used.
	 */
	int condition= Condition.FOOT;
	int pathType=PathType.Node;
	/**
	 * Kept apart from weight; nothing here derives one from the other.
	 */
	double distance;

	public Edge(Vertex fromVertex, Vertex toVertex, double weight,double distance) {
		this.weight = weight;
		this.fromVertex = fromVertex;
		this.toVertex = toVertex;
		this.distance = distance;
	}
	public Edge(Vertex fromVertex, Vertex toVertex, double weight, double distance, int condition, int pathType) {
		this.fromVertex = fromVertex;
		this.toVertex = toVertex;
		this.weight = weight;
		this.condition=condition;
		this.pathType=pathType;
		this.distance=distance;
	}

	public int getCondition() {
		return condition;
	}

	public double getDistance() {
		return distance;
	}

	public Vertex getFromVertex() {
		return fromVertex;
	}

	public int getPathType() {
		return pathType;
	}

	public Vertex getToVertex() {
		return toVertex;
	}

	public double getWeight() {
		return weight;
	}
}
