// Screen blend of baseTexture and blurTexture: 1 - (1 - base) * (1 - blur).
precision mediump float;
uniform sampler2D baseTexture;
uniform sampler2D blurTexture;
varying vec2 v_texCoords;

void main() {
    vec4 base = texture2D(baseTexture, v_texCoords);
    vec4 blur = texture2D(blurTexture, v_texCoords);
    gl_FragColor = vec4(1.0 - (1.0 - base.rgb) * (1.0 - blur.rgb), base.a);
}
