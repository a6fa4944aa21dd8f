// Draws a texture as it is; used for the original image.
precision mediump float;
uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main() {
    gl_FragColor = texture2D(u_texture, v_texCoords);
}
