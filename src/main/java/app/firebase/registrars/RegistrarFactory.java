/*
 * ComponentFactory that lets one class serve as the create callback for many Firebase components,
 * choosing a static registrar method by an integer kind fixed at construction. create hands its
 * ComponentContainer straight to the chosen method and returns that method's object unchanged.
 */
package app.firebase.registrars;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class RegistrarFactory implements ComponentFactory {
    // Selects which registrar factory creates the component.
    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Kinds 0 to 3 go to ExecutorsRegistrar, 4 to TransportRegistrar, 5 to FirestoreRegistrar,
        // 6 to FirebaseInstallationsRegistrar, 7 to FirebaseMessagingRegistrar, 8 to
        // DefaultUserAgentPublisher, and 9 to 13 to FirebaseSessionsRegistrar.
        switch (this.kind) {
            case 0:
                return ExecutorsRegistrar.h(componentContainer);
            case 1:
                return ExecutorsRegistrar.a(componentContainer);
            case 2:
                return ExecutorsRegistrar.f(componentContainer);
            case 3:
                return ExecutorsRegistrar.e(componentContainer);
            case 4:
                return TransportRegistrar.a(componentContainer);
            case 5:
                return FirestoreRegistrar.a(componentContainer);
            case 6:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 7:
                return FirebaseMessagingRegistrar.a(componentContainer);
            case 8:
                return DefaultUserAgentPublisher.a(componentContainer);
            case 9:
                return FirebaseSessionsRegistrar.e(componentContainer);
            case 10:
                return FirebaseSessionsRegistrar.b(componentContainer);
            case 11:
                return FirebaseSessionsRegistrar.d(componentContainer);
            case 12:
                return FirebaseSessionsRegistrar.f(componentContainer);
            case 13:
                return FirebaseSessionsRegistrar.c(componentContainer);
            // Any kind not listed, such as 14 or a negative value, also lands on
            // FirebaseSessionsRegistrar.a, so an out-of-range kind still produces a component
            // rather than an error.
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
    }
}
