// Shifts every channel by bright - 0.5: 0.5 leaves the image as it is, above brightens, below darkens.
precision mediump float;
uniform sampler2D u_texture;
uniform float bright;
varying vec2 v_texCoords;

void main() {
    vec4 color = texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(clamp(color.rgb + (bright - 0.5), 0.0, 1.0), color.a);
}
