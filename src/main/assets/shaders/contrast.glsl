// Scales every channel around mid grey by contrast: 1.0 leaves the image as it is.
precision mediump float;
uniform sampler2D u_texture;
uniform float contrast;
varying vec2 v_texCoords;

void main() {
    vec4 color = texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(clamp((color.rgb - 0.5) * contrast + 0.5, 0.0, 1.0), color.a);
}
