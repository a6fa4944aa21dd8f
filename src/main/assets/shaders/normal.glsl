// Draws a frame buffer result on screen. Frame buffer rows run bottom-up, so t is flipped to keep
// the image upright.
precision mediump float;
uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main() {
    gl_FragColor = texture2D(u_texture, vec2(v_texCoords.x, 1.0 - v_texCoords.y));
}
