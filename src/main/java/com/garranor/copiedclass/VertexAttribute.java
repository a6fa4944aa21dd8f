package com.garranor.copiedclass;

/**
 * One vertex attribute of a Mesh2: what it holds (usage), how many floats per vertex and the
 * shader attribute name it feeds.
 */
public class VertexAttribute {

    public static final int POSITION = 1;
    public static final int TEXTURE_COORDINATES = 4;

    final int usage;
    final int numComponents;
    final String alias;

    public VertexAttribute(int usage, int numComponents, String alias) {
        this.usage = usage;
        this.numComponents = numComponents;
        this.alias = alias;
    }
}
