// Stand-in for NeoForge's IPayloadHandler: the handler of one payload type.
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
