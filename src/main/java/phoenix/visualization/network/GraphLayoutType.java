/*
 * Enumerates six layout kinds a graph drawing can choose from.
 */
package phoenix.visualization.network;

public enum GraphLayoutType {StaticLayout, FRLayout, CircleLayout, ISOMLayout, HITSLayout, RadiationLayout}
